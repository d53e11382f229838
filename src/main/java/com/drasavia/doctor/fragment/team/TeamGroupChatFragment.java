/*
 * Drives one team group chat screen on top of the chat SDK's chat fragment. It adds three
 * extend-menu actions (gallery picture, camera, shared case record), stamps sender and group
 * details onto every outgoing message, and picks custom bubble layouts from each message's
 * "msgType" attribute and direction. Messages that come from other screens arrive as EventBus
 * events and are sent as a group notice ("0") or a patient card ("3"). It registers on EventBus in
 * initView and unregisters in onDestroy.
 */
package com.drasavia.doctor.fragment.team;

import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.EaseChatExtendMenu;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.hyphenate.easeui.widget.presenter.EaseChatRowPresenter;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.team.DoctorInfoActivity;
import com.drasavia.doctor.activity.team.TeamGroupPatientInfoActivity;
import com.drasavia.doctor.activity.team.TeamPatientListSelectActivity;
import com.drasavia.doctor.adapter.team.chatrow.ImgChatRowPersenter;
import com.drasavia.doctor.adapter.team.chatrow.PatientChatRow;
import com.drasavia.doctor.adapter.team.chatrow.PatientChatRowPersenter;
import com.drasavia.doctor.adapter.team.chatrow.TextChatRowPersenter;
import com.drasavia.doctor.adapter.team.chatrow.VoiceChatRowPersenter;
import com.drasavia.doctor.bean.EmPatientInfoBean;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 团队 群聊
 */
public class TeamGroupChatFragment extends EaseChatFragment {

    /**
     * These codes are used both as extend-menu item IDs and, for the picker, as the activity
     * request code.
     */
    private static final int REQUEST_CODE_PIC = 1; // 选择图片
    private static final int REQUEST_CODE_CAMERA = 2; // 拍摄图片
    private static final int REQUEST_CODE_PATIENT = 3; // 范例病人

    /** 文字类型(自定义) */
    private static final int MAFA_MSG_TYPE_SENT_TEXT = 1;
    /** 文字类型(自定义) */
    private static final int MAFA_MSG_TYPE_RECV_TEXT = 2;

    /** 自定义语音 sent=发出(右) recv=收(左) */
    private static final int MAFA_MSG_TYPE_SENT_VOICE = 3;
    /** 自定义语音 sent=发出(右) recv=收(左) */
    private static final int MAFA_MSG_TYPE_RECV_VOICE = 4;

    /** 自定义图片 sent=发出(右) recv=收(左) */
    private static final int MAFA_MSG_TYPE_SENT_IMG = 5;
    /** 自定义图片 sent=发出(右) recv=收(左) */
    private static final int MAFA_MSG_TYPE_RECV_IMG = 6;

    /** 自定义范例病人 sent=发出(右) recv=收(左) */
    private static final int MAFA_MSG_TYPE_SENT_PATIENT = 7;
    /** 自定义范例病人 sent=发出(右) recv=收(左) */
    private static final int MAFA_MSG_TYPE_RECV_PATIENT = 8;

    // 当前登陆的用户信息
    private UserLoginBean mDocInfo;

    /**
     * Group ID taken from the "userId" fragment argument.
     */
    private String mEmGroupId; // 环信id

    /**
     * Group details from the "mafaGroupInfo" argument. sendMessage, patient clicks and the
     * case-record menu item all read this object, so it must be set before any of them run.
     */
    private TeamMafaGroupInfoBean mMafaGroupInfoBean;

    @Override
    protected void initView() {
        // Registers for EventBus early so that send requests posted while the screen is open reach
        // refreshThis2.
        EventBus.getDefault().register(this);
        // The helper is assigned before super.initView runs, so the base setup already sees the
        // custom helper and row provider.
        this.initFragmentHelper();

        // The logged-in doctor's details are read once here and reused for every outgoing message.
        mDocInfo = SPreferencesUtil.getInstance(mContext).getDocInfo();

        mEmGroupId = fragmentArgs.getString("userId");
        mMafaGroupInfoBean = fragmentArgs.getParcelable("mafaGroupInfo");

        super.initView();
    }

    @Override
    protected void setUpView() {
        super.setUpView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The image picker is launched with REQUEST_CODE_PATIENT, so its result arrives under that
        // code.
        if (requestCode == REQUEST_CODE_PATIENT) { // 图库选取图片的结果
            // A cancelled pick gives null data, and nothing is sent.
            if (data == null) return;

            // 发送图片
            sendPicByUri(Matisse.obtainResult(data).get(0));

        } else {
            // Every other request code, including the camera, is handled by the base fragment.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register call in initView, so the dead fragment no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void registerExtendMenuItem() {
        // Each item ID is one of the request-code constants; MenuItemClickListener switches on it
        // to decide what happens.
        inputMenu.registerExtendMenuItem(R.string.picture, R.mipmap.ic_em_photo, REQUEST_CODE_PIC, new MenuItemClickListener());
        inputMenu.registerExtendMenuItem(R.string.take_a_photo, R.mipmap.ic_em_camera, REQUEST_CODE_CAMERA, new MenuItemClickListener());
        inputMenu.registerExtendMenuItem(R.string.shared_medical_record, R.mipmap.ic_em_record, REQUEST_CODE_PATIENT, new MenuItemClickListener());
    }

    @Override
    protected void selectPicFromLocal() {
        // Opens the Matisse picker limited to one JPEG or PNG, without counting badges or an
        // in-picker camera. The selected URI returns through onActivityResult.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG,MimeType.PNG))
                .countable(false)
                .capture(false)
                .maxSelectable(1)
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true,"com.drasavia.doctor.fileprovider"))
                .imageEngine(new MyGlideEngine())
                .forResult(REQUEST_CODE_PATIENT);

    }


    /**
     * 初始化信息
     */
    private void initFragmentHelper() {
        chatFragmentHelper = new EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
            }

            //enter to chat detail
            @Override
            public void onEnterToChatDetails() {
                // 进入聊天详情

            }

            //user avatar click
            @Override
            public void onAvatarClick(EMMessage message) {
                // 点击团队成员头像
                String receiveDocPid = message.getStringAttribute("userPid","-1");
                // If the message has no "userPid" attribute, the default "-1" is parsed, so the
                // doctor page opens with ID -1.
                DoctorInfoActivity.goIntent(mContext,Long.valueOf(receiveDocPid));
            }

            @Override
            public void onAvatarLongClick(EMMessage message) {
                //用户头像长按事件
            }


            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                //message bubble click
                //消息框点击事件，demo这里不做覆盖，如需覆盖，return true
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {
                //消息框长按
            }

            // Returning false leaves every extend-menu click to MenuItemClickListener's own
            // switch.
            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                //不注册EaseNormalExtendMenuItem种的点击事件处理
                return false;
            }


            // Supplies the provider that maps "msgType" values to the custom bubble presenters
            // below.
            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                //自定义
                return new MyChatRowProvider();
            }
        };
    }

    /**
     * 发公告
     */
    private void sendGroupNotice(String notice) {
        // A type "0" message is drawn with the custom text row, MAFA_MSG_TYPE_SENT_TEXT or
        // MAFA_MSG_TYPE_RECV_TEXT.
        EMMessage message = EMMessage.createTxtSendMessage(notice,toChatUsername);

        message.setAttribute("msgType", "0");

        sendMessage(message);
    }

    private void sendPatient(String content , EmPatientInfoBean emPatientInfoBean) {

        // The patient card is still a plain text message. The content doubles as the fallback
        // text, and the card details ride along as string attributes.
        EMMessage message = EMMessage.createTxtSendMessage(content,toChatUsername);

        // 重点，改这个就行
        message.setAttribute("msgType", "3");
        // 消息内容
        message.setAttribute("content",content);
        // The patient ID is sent as a string, which matches how the other fields are read back as
        // string attributes.
        message.setAttribute("patientPid",String.valueOf(emPatientInfoBean.getPatientPid()));
        message.setAttribute("patientAvatar",emPatientInfoBean.getPatientAvatar());
        message.setAttribute("patientName", emPatientInfoBean.getPatientName());
        message.setAttribute("patientSex", emPatientInfoBean.getPatientSex());
        message.setAttribute("patientAge", emPatientInfoBean.getPatientAge());
        message.setAttribute("patientSymptom", emPatientInfoBean.getPatientSymptom());
        sendMessage(message);
    }


    @Override
    protected void sendMessage(EMMessage message) {
        // A null message is dropped before any attribute is set.
        if (message == null) {
            return;
        }

        // Every message sent from this screen passes through here, so receivers can draw the
        // sender's name, avatar and group without a lookup.
        message.setAttribute("userName", mDocInfo.getName());
        // Sex code 0 is sent as "女" and any other value as "男"; for example, code 1 becomes "男".
        message.setAttribute("userSex", mDocInfo.getSex() == 0 ? "女" : "男");
        message.setAttribute("userAvatar", mDocInfo.getPhotoUrl());
        message.setAttribute("userPid", mDocInfo.getPid());
        message.setAttribute("groupName", mMafaGroupInfoBean.getGroupName());
        message.setAttribute("groupPhotoUrl", mMafaGroupInfoBean.getGroupPhotoUrl());

        // The SDK send runs only after all attributes are attached.
        super.sendMessage(message);

    }

    // 处理发送消息的事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagTeam data) {
        // The switch reads tag1 for the action, tag2 for the text and tag3 for the patient bean.
        if (data == null) return;

        switch (data.tag1) {
            /** 发送患者 */
            case EventBusTagTeam.EM_SEND_PATIENT_TOPIC: {
                // Topic, summary and event all produce the same patient card and differ only in
                // the content text passed along.
                String content = (String) data.tag2;
                EmPatientInfoBean emPatientInfoBean = (EmPatientInfoBean) data.tag3 ;
                sendPatient(content,emPatientInfoBean);
                break;
            }

            /** 发送患者 */
            case EventBusTagTeam.EM_SEND_PATIENT_SUMMARY: {
                String content = (String) data.tag2;
                EmPatientInfoBean emPatientInfoBean = (EmPatientInfoBean) data.tag3 ;
                sendPatient(content,emPatientInfoBean);
                break;
            }

            /** 发送患者 */
            case EventBusTagTeam.EM_SEND_PATIENT_EVENT: {
                String content = (String) data.tag2;
                EmPatientInfoBean emPatientInfoBean = (EmPatientInfoBean) data.tag3 ;
                sendPatient(content,emPatientInfoBean);
                break;
            }

            /** 发送公告 */
            case EventBusTagTeam.EM_SEND_GROUP_NOTICE: {
                // A notice needs only the text in tag2; tag3 is not read.
                String content = (String) data.tag2;
                //　发送公告
                sendGroupNotice(content);
                break;
            }

            // Tags that belong to other screens are ignored.
            default:
                break;
        }
    }


    /**
     * 自定义类型聊天界面
     */
    private class MyChatRowProvider implements EaseCustomChatRowProvider, PatientChatRow.OnPatientItemClickListener {

        // 条目分类的总数
        @Override
        public int getCustomChatRowTypeCount() {
            // 自定义气泡类型总数量 = 8
            return 8;
        }

        // 不同的消息类型
        @Override
        public int getCustomChatRowType(EMMessage message) {

            // Messages with no "msgType" attribute fall back to "-1" and end up with row type -1.
            String type = message.getStringAttribute("msgType", "-1");

            int msgType = -1;
            // The string is mapped to a small integer first, so the direction check below stays in
            // one switch.
            switch (type) {
                case "0": msgType = 0 ; break; // 纯文字
                case "1": msgType = 1 ; break; // 图片
                case "2": msgType = 2 ; break; // 语音
                case "3": msgType = 3 ; break; // 范例病人
            }

            switch (msgType) {

                // Direction decides the side of the bubble. For example, "3" on a message this
                // user sent gives MAFA_MSG_TYPE_SENT_PATIENT, which is 7, and on a received one
                // gives 8.
                case 0 : return message.direct() == EMMessage.Direct.SEND ? MAFA_MSG_TYPE_SENT_TEXT : MAFA_MSG_TYPE_RECV_TEXT;

                case 1: return message.direct() == EMMessage.Direct.SEND ? MAFA_MSG_TYPE_SENT_IMG : MAFA_MSG_TYPE_RECV_IMG;

                case 2: return message.direct() == EMMessage.Direct.SEND ? MAFA_MSG_TYPE_SENT_VOICE : MAFA_MSG_TYPE_RECV_VOICE;

                case 3 : return message.direct() == EMMessage.Direct.SEND ? MAFA_MSG_TYPE_SENT_PATIENT : MAFA_MSG_TYPE_RECV_PATIENT;
            }
            // -1 marks a message this provider does not handle.
            return -1;
        }

        // 不同的消息类型 所对应的View展示
        @Override
        public EaseChatRowPresenter getCustomChatRow(EMMessage message, int position, BaseAdapter adapter) {
            // This uses the same string-to-integer mapping as getCustomChatRowType, so a type and
            // its presenter stay paired.
            String type = message.getStringAttribute("msgType", "-1");

            int msgType = -1;
            switch (type) {
                case "0": msgType = 0 ; break; // 纯文字
                case "1": msgType = 1 ; break; // 图片
                case "2": msgType = 2 ; break; // 语音
                case "3": msgType = 3 ; break; // 范例病人
            }

            switch (msgType) {

                case 0 : return new TextChatRowPersenter();

                case 1: return new ImgChatRowPersenter();

                case 2: return new VoiceChatRowPersenter();

                // The provider passes itself as the click listener, so a tap on a patient card
                // reaches OnPatientClick.
                case 3 : return new PatientChatRowPersenter(this);
            }

            // Unknown types get no custom presenter.
            return null;
        }

        // 点击病人
        @Override
        public void OnPatientClick(long patientPid) {
            // The group creator gets state 2. Otherwise state 3 is used when groupType is 1, and
            // state 1 in every other case; for example, a non-creator in a group of type 2 opens
            // the patient with state 1.
            int patientState = mDocInfo.getPid() == mMafaGroupInfoBean.getCreateUserPid() ?
                    2: mMafaGroupInfoBean.getGroupType() == 1 ? 3 : 1;
            TeamGroupPatientInfoActivity.goIntent(mContext,mMafaGroupInfoBean.getPid(), patientPid,patientState);
        }
    }

    /**
     * Routes the three extend-menu items registered in registerExtendMenuItem.
     */
    class MenuItemClickListener implements EaseChatExtendMenu.EaseChatExtendMenuItemClickListener {

        @Override
        public void onClick(int itemId, View view) {
            // The helper gets the first chance at each click. This helper always returns false, so
            // the switch below runs.
            if(chatFragmentHelper != null){
                if(chatFragmentHelper.onExtendMenuItemClick(itemId, view)){
                    return;
                }
            }
            switch (itemId){
                case REQUEST_CODE_PIC: //图库选取图片
                    selectPicFromLocal();
                    break;

                case REQUEST_CODE_CAMERA: //拍照
                    // The camera flow is inherited from the base fragment.
                    selectPicFromCamera();
                    break;

                case REQUEST_CODE_PATIENT: //范例病人
                    // Opens patient selection for this doctor and this group. The selected patient
                    // is sent later through sendPatient, not here.
                    TeamPatientListSelectActivity.goIntent(mContext,mDocInfo.getPid(),mMafaGroupInfoBean.getPid());
                    break;
            }
        }
    }


}
