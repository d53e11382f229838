/*
 * Plugs PatientChatRow into the EaseUI text presenter. Each row it creates gets the listener given
 * at construction, so taps on a patient card reach whoever built the presenter.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.easeui.widget.presenter.EaseChatTextPresenter;

public class PatientChatRowPersenter extends EaseChatTextPresenter {
    private PatientChatRow.OnPatientItemClickListener mOnPatientItemClickListener;

    public PatientChatRowPersenter(PatientChatRow.OnPatientItemClickListener clickListener) {
        mOnPatientItemClickListener = clickListener;
    }

    @Override
    protected EaseChatRow onCreateChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        PatientChatRow mPatientChatRow = new PatientChatRow(context, message, position, adapter);
        // Every row created by this presenter shares this one listener instance.
        mPatientChatRow.setPatientClickListener(mOnPatientItemClickListener);
        return mPatientChatRow;
    }
}
