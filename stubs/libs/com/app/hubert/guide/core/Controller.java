// Stand-in for NewbieGuide (com.app.hubert.guide), written from the app's call sites: shows the
// guide pages one after the other over the activity (a dimmed layer on the decor view with the
// highlighted views left clear and the page's layout on top); a tap goes to the next page, and
// after the last one the layer is removed. A label once shown is remembered in SharedPreferences
// and not shown again unless alwaysShow.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private static final String PREFS = "NewbieGuide";
    private final Builder builder;
    private final SharedPreferences prefs;
    private Layer layer;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        if (layer != null || builder.pages.isEmpty()) return;
        if (!builder.alwaysShow && prefs.getBoolean(builder.label, false)) return;
        layer = new Layer(builder.activity);
        layer.setOnClickListener(v -> showPage(current + 1));
        ((ViewGroup) builder.activity.getWindow().getDecorView()).addView(layer,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        prefs.edit().putBoolean(builder.label, true).apply();
        showPage(0);
        if (builder.listener != null) builder.listener.onShowed(this);
    }

    /** Shows page i, or removes the guide when there is no such page. */
    public void showPage(int i) {
        if (layer == null) return;
        if (i >= builder.pages.size()) {
            remove();
            return;
        }
        current = i;
        layer.page = builder.pages.get(i);
        layer.removeAllViews();
        if (layer.page.getLayoutRes() != 0) {
            LayoutInflater.from(builder.activity).inflate(layer.page.getLayoutRes(), layer, true);
        }
        layer.invalidate();
    }

    public void remove() {
        if (layer == null) return;
        ViewGroup parent = (ViewGroup) layer.getParent();
        if (parent != null) parent.removeView(layer);
        layer = null;
        if (builder.listener != null) builder.listener.onRemoved(this);
    }

    private static class Layer extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] mine = new int[2];
        private final int[] theirs = new int[2];
        GuidePage page;

        Layer(Context context) {
            super(context);
            setWillNotDraw(false);
            setClickable(true);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            if (page == null) return;
            getLocationInWindow(mine);
            for (HighLight h : page.getHighLights()) {
                View v = h.getView();
                v.getLocationInWindow(theirs);
                float left = theirs[0] - mine[0], top = theirs[1] - mine[1];
                RectF r = new RectF(left, top, left + v.getWidth(), top + v.getHeight());
                switch (h.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(r.centerX(), r.centerY(), Math.max(r.width(), r.height()) / 2f, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(r, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(r, h.getRound(), h.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(r, clear);
                }
            }
        }
    }
}
