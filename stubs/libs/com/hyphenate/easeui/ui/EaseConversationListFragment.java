// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.widget.EaseConversationList;

import java.util.ArrayList;
import java.util.List;

/**
 * The logged-in user's conversations, the latest active first; loaded again on every refresh()
 * and whenever the fragment shows. A tap goes to the item click listener.
 */
public class EaseConversationListFragment extends EaseBaseFragment {

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    protected EaseConversationList conversationListView;
    protected List<EMConversation> conversationList = new ArrayList<>();
    private EaseConversationListItemClickListener mListItemClickListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
    }

    @Override
    protected void initView() {
        conversationListView = getView().findViewById(R.id.list);
    }

    @Override
    protected void setUpView() {
        // Unlike the kit, this stub sets up no search box and no banner for a lost connection. The
        // list is simply the chat manager's conversations, in the order it returns them.
        conversationList.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        conversationListView.init(conversationList);
        conversationListView.setOnItemClickListener((parent, view, position, id) -> {
            if (mListItemClickListener != null) {
                mListItemClickListener.onListItemClicked(conversationListView.getItem(position));
            }
        });
    }

    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        mListItemClickListener = listener;
    }

    /**
     * Loads the conversations again.
     */
    public void refresh() {
        if (conversationListView == null) {
            return;
        }
        conversationList.clear();
        conversationList.addAll(EMClient.getInstance().chatManager().getAllConversations().values());
        conversationListView.refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * A dialog with up to three buttons (positive, negative, neutral); null texts leave a button out.
     */
    protected void showAlertDialog(String title, String message, String positive, String negative, String neutral,
                                   DialogInterface.OnClickListener positiveListener,
                                   DialogInterface.OnClickListener negativeListener,
                                   DialogInterface.OnClickListener neutralListener, boolean cancelable) {
        new AlertDialog.Builder(mContext).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(positive, positiveListener)
                .setNegativeButton(negative, negativeListener)
                .setNeutralButton(neutral, neutralListener)
                .show();
    }
}
