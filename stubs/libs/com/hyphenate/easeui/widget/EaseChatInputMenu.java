// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.R;

/**
 * The chat's input bar: a text field with a send button, and a "+" that opens the extra actions.
 */
public class EaseChatInputMenu extends LinearLayout {

    /**
     * Only onSendMessage here; the kit's listener also has callbacks for the voice button and big
     * expressions.
     */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }

    private final EditText mEditText;
    private final EaseChatExtendMenu mExtendMenu;
    private ChatInputMenuListener mListener;

    public EaseChatInputMenu(Context context) {
        this(context, null);
    }

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_widget_chat_input_menu, this);
        mEditText = findViewById(R.id.et_sendmessage);
        mExtendMenu = findViewById(R.id.extend_menu);
        findViewById(R.id.btn_send).setOnClickListener(v -> {
            String text = mEditText.getText().toString();
            // Nothing typed: nothing to send.
            if (TextUtils.isEmpty(text.trim())) {
                return;
            }
            mEditText.setText("");
            if (mListener != null) {
                mListener.onSendMessage(text);
            }
        });
        findViewById(R.id.btn_more).setOnClickListener(v ->
                mExtendMenu.setVisibility(mExtendMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
    }

    /**
     * Adds an extra action (its name and icon) under the "+".
     */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       EaseChatExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        mExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, (id, view) -> {
            mExtendMenu.setVisibility(View.GONE);
            if (listener != null) {
                listener.onClick(id, view);
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }
}
