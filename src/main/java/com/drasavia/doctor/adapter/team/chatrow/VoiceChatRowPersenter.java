/*
 * Makes voice messages in the chat list appear as VoiceChatRow by overriding the row factory,
 * while the rest of the voice behaviour comes from EaseChatVoicePresenter unchanged.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatVoicePresenter;

/**
 * Creates VoiceChatRow for voice messages (msgType "2").
 */
public class VoiceChatRowPersenter extends EaseChatVoicePresenter {

    @Override
    protected EaseChatRow onCreateChatRow(Context cxt, EMMessage message, int position, BaseAdapter adapter) {
        return new VoiceChatRow(cxt, message, position, adapter);
    }
}
