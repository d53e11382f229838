// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.R;

/**
 * One message of the chat list. A row inflates its layout (onInflateView), finds its views
 * (onFindViewById) when made, and shows a message (onSetUpView) each time it is bound. The sender's
 * avatar (id iv_userhead) and the bubble (id bubble), where the layout has them, report clicks.
 */
public abstract class EaseChatRow extends LinearLayout {

    /**
     * What the chat does with clicks on a row.
     */
    public interface MessageListItemClickListener {
        boolean onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message);

        void onUserAvatarClick(EMMessage message);

        void onUserAvatarLongClick(EMMessage message);
    }

    protected LayoutInflater inflater;
    protected Context context;
    protected BaseAdapter adapter;
    protected EMMessage message;
    protected int position;
    protected MessageListItemClickListener itemClickListener;

    public EaseChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.adapter = adapter;
        this.inflater = LayoutInflater.from(context);
        setOrientation(VERTICAL);
        onInflateView();
        onFindViewById();
    }

    /**
     * Shows the message (a recycled row gets another one).
     */
    public void setUpView(EMMessage message, int position, MessageListItemClickListener listener) {
        this.message = message;
        this.position = position;
        this.itemClickListener = listener;
        View avatar = findViewById(R.id.iv_userhead);
        if (avatar != null) {
            avatar.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarClick(this.message);
            });
            avatar.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onUserAvatarLongClick(this.message);
                return true;
            });
        }
        View bubble = findViewById(R.id.bubble);
        if (bubble != null) {
            bubble.setOnClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleClick(this.message);
            });
            bubble.setOnLongClickListener(v -> {
                if (itemClickListener != null) itemClickListener.onBubbleLongClick(this.message);
                return true;
            });
        }
        onSetUpView();
    }

    protected abstract void onInflateView();

    protected abstract void onFindViewById();

    protected abstract void onSetUpView();
}
