// Stand-in for the EaseUI kit (not served): see com.hyphenate.easeui.ui.EaseBaseFragment.
package com.hyphenate.easeui.widget.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.R;

/**
 * A voice message: its length in seconds in tv_length, beside the voice icon iv_voice.
 */
public class EaseChatRowVoice extends EaseChatRow {

    protected ImageView voiceImageView;
    protected TextView voiceLengthView;

    public EaseChatRowVoice(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(R.layout.ease_row_voice, this);
    }

    @Override
    protected void onFindViewById() {
        voiceImageView = findViewById(R.id.iv_voice);
        voiceLengthView = findViewById(R.id.tv_length);
    }

    @Override
    protected void onSetUpView() {
        // Only shows the length; the icon is never animated, since there is no playback here.
        if (message.getBody() instanceof EMVoiceMessageBody) {
            voiceLengthView.setText(((EMVoiceMessageBody) message.getBody()).getLength() + "\"");
        }
    }
}
