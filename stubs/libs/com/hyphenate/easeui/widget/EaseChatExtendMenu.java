// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;

/**
 * The row of extra actions under the input bar (picture, camera, ...): one icon with its name each.
 */
public class EaseChatExtendMenu extends LinearLayout {

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    public EaseChatExtendMenu(Context context) {
        super(context);
    }

    public EaseChatExtendMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void registerMenuItem(int nameRes, int drawableRes, final int itemId, final EaseChatExtendMenuItemClickListener listener) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, this, false);
        ((ImageView) item.findViewById(R.id.image)).setImageResource(drawableRes);
        ((TextView) item.findViewById(R.id.text)).setText(nameRes);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(itemId, v);
            }
        });
        addView(item);
    }
}
