/*
 * Draws the letters and turns touches into letter picks; onDraw and onTouchEvent use the same
 * LETTERS order and the same equal slot height, so the letter under the finger is the letter drawn
 * there. Touches are refused until setOnSideBarTouchListener supplies the listener, together with
 * the tags its positions are looked up in.
 */
package com.drasavia.doctor.utils.view.rvdecoration.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.drasavia.doctor.utils.view.rvdecoration.listener.OnSideBarTouchListener;

import java.util.List;

/**
 * 侧边字母栏：A-Z and "#" from top to bottom, one equal slot each. Touching or sliding over a letter
 * tells the listener the letter and the first list position with that tag; lifting the finger ends
 * it.
 */
public class SideBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> mTags;
    private OnSideBarTouchListener mListener;

    public SideBar(Context context) {
        this(context, null);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    /**
     * @param tags one tag per list item, in the list's order (SortHelper.getTags)
     */
    public void setOnSideBarTouchListener(List<String> tags, OnSideBarTouchListener listener) {
        mTags = tags;
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each letter gets an equal slot, and its baseline sits three quarters down that slot:
        // with a height of 540 px the slot is 20, so "A" is drawn at 15 and "B" at 35.
        float slot = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(LETTERS[i], getWidth() / 2f, slot * (i + 1) - slot / 4, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener ACTION_DOWN is not consumed, so the view gets none of the gesture's
        // later events.
        if (mListener == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE: {
                // The touch y maps to a slot: with a height of 540, y = 45 gives 45 / 540 * 27 =
                // 2.25, cut to 2, so "C".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // A finger that slides above or below the bar still picks "A" or "#".
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                String letter = LETTERS[index];
                // indexOf gives the first item with that tag, which is the top of its group; it
                // gives -1 when no item has the tag.
                mListener.onTouch(letter, mTags == null ? -1 : mTags.indexOf(letter));
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mListener.onTouchEnd();
                return true;
            default:
                return true;
        }
    }
}
