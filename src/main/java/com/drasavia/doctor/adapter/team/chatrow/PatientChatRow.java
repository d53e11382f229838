/*
 * Renders a text message that also carries a patient card. The row shows the text body, the
 * sender's avatar and name, and a clickable block with the patient's photo, name and a
 * sex/age/symptom line, all read from message attributes. PatientChatRowPersenter creates the row
 * and passes in the click listener. The listener is only read when the card is tapped. onSetUpView
 * replaces the base text setup instead of calling it.
 */
package com.drasavia.doctor.adapter.team.chatrow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowText;
import com.zenlenix.utils.GlideApp;
import com.zenlenix.utils.SystemServiceUtils;
import com.drasavia.doctor.R;

public class PatientChatRow extends EaseChatRowText {
    private TextView mTv_text;
    private ImageView mIv_icon;
    private TextView mTv_username;

    private RelativeLayout mRl_patient;
    private ImageView mIv_patient_img;
    private TextView mTv_patient_name;
    private TextView mTv_patient_info;

    /**
     * Receives the patient id when the card is tapped; the presenter supplies it.
     */
    private OnPatientItemClickListener mOnPatientItemClickListener;

    public PatientChatRow(Context context, EMMessage message, int position, BaseAdapter adapter) {
        super(context, message, position, adapter);
    }

    @Override
    protected void onInflateView() {
        inflater.inflate(message.direct() == EMMessage.Direct.SEND ? R.layout.item_em_msg_type_patient_sent : R.layout.item_em_msg_type_patient_recv, this);
    }

    @Override
    protected void onFindViewById() {
        // The superclass is not called, so only these views are bound. tv_chatcontent is used
        // later without a null check, so the layout must contain it.
        mTv_text = findViewById(R.id.tv_chatcontent);
        mIv_icon = findViewById(R.id.iv_userhead);
        mTv_username = findViewById(R.id.tv_username);

        mRl_patient = findViewById(R.id.rl_patient);
        mIv_patient_img = findViewById(R.id.iv_patient_img);
        mTv_patient_name = findViewById(R.id.tv_patient_name);
        mTv_patient_info = findViewById(R.id.tv_patient_info);
    }

    @Override
    public void onSetUpView() {
        // The body is cast to a text body, so the cast fails for any other message type.
        EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
        mTv_text.setText(txtBody.getMessage());

        // A long press copies the shown text to the clipboard and confirms with a toast. Empty
        // text is ignored, and returning true consumes the press either way.
        mTv_text.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!TextUtils.isEmpty(mTv_text.getText().toString())) {
                    SystemServiceUtils.copyTextToClipBoard(context, mTv_text.getText().toString());
                    Toast.makeText(context, context.getString(R.string.copied), Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        if (mIv_icon != null) {
            String sex = message.getStringAttribute("userSex", "女");
            String img = message.getStringAttribute("userAvatar", "");
            if (sex.equals("女")) {
                GlideApp.with(this).load(img).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_doctor_woman_128).error(R.mipmap.ic_head_doctor_woman_128).override(100, 100).into(mIv_icon);
            } else {
                GlideApp.with(this).load(img).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_doctor_man_128).error(R.mipmap.ic_head_doctor_man_128).override(100, 100).into(mIv_icon);
            }
        }

        if (mTv_username != null) {
            String name = message.getStringAttribute("userName", "");
            mTv_username.setText(TextUtils.isEmpty(name) ? "未知姓名" : name);
        }

        // The card is filled only when the layout has it. Missing attributes fall back to
        // placeholder labels: a message with no patient data gets the info line "性别* 年龄* 症状*",
        // which is the three defaults joined by single spaces.
        if (mRl_patient != null) {
            StringBuilder sb = new StringBuilder();
            String patientName = message.getStringAttribute("patientName", "姓名*");
            String patientSex = message.getStringAttribute("patientSex", "性别*");
            String patientAvatar = message.getStringAttribute("patientAvatar", "");
            String patientAge = message.getStringAttribute("patientAge", "年龄*");
            String patientSymptom = message.getStringAttribute("patientSymptom", "症状*");
            // Declared final so the click listener below can capture it; a missing id becomes
            // "-1".
            final String patientPid = message.getStringAttribute("patientPid", "-1");

            sb.append(patientSex).append(" ").append(patientAge).append(" ").append(patientSymptom);
            mTv_patient_info.setText(sb);
            mTv_patient_name.setText(patientName);

            // The patient photo uses the patient placeholders, not the doctor ones used for the
            // sender. Only an exact "女" picks the woman image.
            if (patientSex.equals("女")) {
                GlideApp.with(this).load(patientAvatar).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_woman_128).error(R.mipmap.ic_head_woman_128).override(100, 100).into(mIv_patient_img);
            } else {
                GlideApp.with(this).load(patientAvatar).transform(new CircleCrop()).placeholder(R.mipmap.ic_head_man_128).error(R.mipmap.ic_head_man_128).override(100, 100).into(mIv_patient_img);
            }

            mRl_patient.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stored string id is parsed to a long at tap time, not during setup.
                    mOnPatientItemClickListener.OnPatientClick(Long.parseLong(patientPid));
                }
            });
        }
    }

    public void setPatientClickListener(OnPatientItemClickListener clickListener) {
        mOnPatientItemClickListener = clickListener;
    }

    /**
     * Callback for taps on the patient card; it receives the parsed patient id.
     */
    public interface OnPatientItemClickListener {
        void OnPatientClick(long data);
    }
}
