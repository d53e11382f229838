/*
 * Presenter that makes the EaseUI text pipeline build TextChatRow instead of its default row, so
 * text messages use the custom layouts.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

public class TextChatRowPersenter extends EaseChatTextPresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new TextChatRow(cxt, message, position, adapter); // 创建自定义布局的实例
    }
}
