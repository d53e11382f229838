/*
 * Makes image messages in the chat list appear as ImgChatRow by overriding the row factory, while
 * the rest of the image behaviour comes from EaseChatImagePresenter.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatImagePresenter;

/**
 * Creates ImgChatRow for image messages (msgType "1").
 */
public class ImgChatRowPersenter extends EaseChatImagePresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new ImgChatRow(cxt, message, position, adapter);
    }
}
