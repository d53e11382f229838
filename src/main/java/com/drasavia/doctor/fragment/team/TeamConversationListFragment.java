/*
 * Customises the chat SDK's conversation list by adding a long-press delete dialog and by
 * attaching group details to each conversation. When a long-press handler fires, it deletes the
 * pressed conversation through the chat client and then redraws the list. changeConversationInfo
 * matches incoming group beans to conversations by ID, stores each match as JSON in the
 * conversation's extension field, and then refreshes.
 */
package com.drasavia.doctor.fragment.team;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zenlenix.utils.JsonUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;

import java.util.List;

/**
 * EasUi 中的通话列表
 */
public class TeamConversationListFragment extends EaseConversationListFragment {

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void setUpView() {
        super.setUpView();

        // The conversation is looked up from the position inside the handler, so it reflects the
        // list as it stands at the moment of the press.
        conversationListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // 当前条目对应的信息
                final EMConversation emConversation = conversationListView.getItem(position);

                // Two delete actions are offered: the first listener passes false as the second
                // argument of deleteConversation, and the second passes true, which the client SDK
                // uses to decide whether local messages are removed as well.
                showAlertDialog(
                        null
                        , getString(R.string.delect_chat_)
                        , mContext.getString(R.string.determine)
                        , getString(R.string.cancel)
                        , getString(R.string.remove_completely)
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), false);
                                // Refreshing after the delete keeps the list from still showing
                                // the removed row.
                                refresh();
                            }
                        }
                        , null
                        , new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                EMClient.getInstance().chatManager().deleteConversation(emConversation.conversationId(), true);
                                refresh();
                            }
                        }
                        , true
                );

                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }


    /**
     * 改变本地存的会话信息
     *
     * @param mafaGroupInfoBeans
     */
    public void changeConversationInfo(List<TeamMafaGroupInfoBean> mafaGroupInfoBeans) {
        // Returns early when there is nothing to match, which also skips the refresh at the end.
        if (conversationList.size() < 1 || mafaGroupInfoBeans.size() < 1) return;

        for (int i = 0; i < conversationList.size(); i++) {

            final EMConversation emConversation = conversationList.get(i);

            String emPid = emConversation.conversationId();

            // Every bean is checked against every conversation. If two beans share a group ID, the
            // later one in the list overwrites the extension field.
            for (TeamMafaGroupInfoBean bean : mafaGroupInfoBeans) {
                // Null beans and conversations with empty IDs are skipped rather than compared.
                if (bean == null || TextUtils.isEmpty(emPid)) continue;

                if (bean.getEasemobGroupPid().equals(emPid)) {
                    // 将新数据序列化保存起来
                    emConversation.setExtField(JsonUtils.INSTANCE.toJson(bean));
                }
            }
        }
        // Refreshing once after the loop redraws all changed rows together.
        this.refresh();
    }

}
