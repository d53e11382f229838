package com.drasavia.doctor.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.education.EducationActivity;
import com.drasavia.doctor.activity.message.PatientEventMessageListActivity;
import com.drasavia.doctor.activity.message.PatientMessageListActivity;
import com.drasavia.doctor.activity.message.SysTemMessageListActivity;
import com.drasavia.doctor.activity.utils.ShowH5Activity;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.MessageCenterBean;
import com.drasavia.doctor.mvp.message.MessageFragmengContract;
import com.drasavia.doctor.mvp.message.MessageFragmengPersenter;
import com.drasavia.doctor.utils.XFormatTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.eventbus.EventBusTagPushShare;
import com.drasavia.doctor.utils.view.badgeview.QBadgeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageFragment extends BaseFragment implements View.OnClickListener, MessageFragmengContract.View {

    private static final String TAG = "MessageFragment";

    @BindView(R.id.tv_patient_msg)
    TextView mTvPatientMsg;//患者消息
    @BindView(R.id.tv_patient_time)
    TextView mTvPatientTime;//患者消息

    @BindView(R.id.tv_patient_time_event)
    TextView mTvPatientEventTime;//患者事件消息

    @BindView(R.id.ll_patient)
    LinearLayout mLlPatient;
    @BindView(R.id.ll_patient_event)
    LinearLayout mLlPatientEvent;

    @BindView(R.id.tv_system_msg)
    TextView mTvSystemMsg;//系统监测
    @BindView(R.id.tv_patient_msg_event)
    TextView mTvPatientEventMsg;//患者事件消息
    @BindView(R.id.tv_system_time)
    TextView mTvSystemTime;//系统监测
    @BindView(R.id.ll_system)
    LinearLayout mLlSystem;

    @BindView(R.id.ll_thrombus)
    LinearLayout ll_thrombus;//血栓监测

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;

    @BindView(R.id.tv_news_msg)
    TextView mTvNewsMsg;//资讯消息
    @BindView(R.id.tv_news_time)
    TextView mTvNewsTime;//资讯消息
    @BindView(R.id.ll_news)
    LinearLayout mLlNews;//线上教育

    private XFormatTimeUtil mXFormatTimeUtil;

    private QBadgeView mQBVPatient;
    private QBadgeView mQBVEvent;
    private QBadgeView mQBVSystem;
    private QBadgeView mQBVNews;


    private MessageFragmengPersenter mMessageFragmengPersenter;




    public static MessageFragment getInstance() {
        return new MessageFragment();
    }

    @Override
    protected void onCreateView() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initialization(View view, Bundle savedInstanceState) {

        EventBus.getDefault().register (this);

        mXFormatTimeUtil = new XFormatTimeUtil();

        mMessageFragmengPersenter = new MessageFragmengPersenter(mContext,this);

        mQBVPatient = new QBadgeView(mContext);
        mQBVEvent = new QBadgeView(mContext);

        mQBVSystem = new QBadgeView(mContext);
        mQBVNews = new QBadgeView(mContext);
        mQBVPatient.bindTarget(mLlPatient);
        mQBVPatient.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mQBVPatient.setGravityOffset(12, true);

        mQBVEvent.bindTarget(mLlPatientEvent);
        mQBVEvent.setBadgeGravity(Gravity.END|Gravity.BOTTOM);
        mQBVEvent.setGravityOffset(12,true);

        mQBVSystem.bindTarget(mLlSystem);
        mQBVSystem.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mQBVSystem.setGravityOffset(12, true);

        mQBVNews.bindTarget(mLlNews);
        mQBVNews.setBadgeGravity(Gravity.END | Gravity.BOTTOM);
        mQBVNews.setGravityOffset(12, true);
    }

    @Override
    protected void bindEvent() {
        mLlPatient.setOnClickListener(this);
        mLlPatientEvent.setOnClickListener(this);
        mLlSystem.setOnClickListener(this);
        mLlNews.setOnClickListener(this);
        ll_thrombus.setOnClickListener(this);


        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mMessageFragmengPersenter.getMsgCenterData(1);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault ().unregister (this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_thrombus:
                ShowH5Activity.goIntent(mContext,getString(R.string.msg_thrombus_1),"https://mp.weixin.qq.com/mp/homepage?__biz=MzIwNTcwMjU4Mw==&hid=16&sn=c0ee888a46ffe2f12dc191fbf750474c","https://mp.weixin.qq.com/mp/homepage?__biz=MzIwNTcwMjU4Mw==&hid=16&sn=c0ee888a46ffe2f12dc191fbf750474c","",false);
                break;
            case R.id.ll_news:
                mMessageFragmengPersenter.removeMessage(3,-1L);
                EducationActivity.goIntent(mContext);
                break;
            case R.id.ll_patient:
                PatientMessageListActivity.goIntent(mContext);
                break;
            case R.id.ll_patient_event:
                mMessageFragmengPersenter.removeMessage(1,-1L);
                PatientEventMessageListActivity.goIntent(mContext);
                break;
            case R.id.ll_system:
                mMessageFragmengPersenter.removeMessage(2,-1L);
                SysTemMessageListActivity.goIntent(mContext);
                break;
            default:
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mMessageFragmengPersenter.getMsgCenterData(1);
    }


    @Override
    public void psMsgCenterData(MessageCenterBean messageCenterBean) {

        mQBVPatient.setBadgeNumber(0);
        mQBVEvent.setBadgeNumber(0);
        mQBVSystem.setBadgeNumber(0);
        mQBVNews.setBadgeNumber(0);

        if(null == messageCenterBean){
            return;
        }

        MessageCenterBean.MessageBean userMessage = messageCenterBean.getUserMessage(); //患者消息
        MessageCenterBean.MessageBean eventMessage = messageCenterBean.getEventMessage();//患者事件消息

        MessageCenterBean.MessageBean systemMessage = messageCenterBean.getSystemMessage();//系统消息
        MessageCenterBean.MessageBean informationMessage = messageCenterBean.getInformationMessage();//资讯消息

        int patientCount = 0, systemCount = 0, newsCount = 0, eventCount = 0;
        if(null != userMessage){
            patientCount = userMessage.getCount ();
            if(patientCount > 0){
                mQBVPatient.setBadgeNumber(patientCount);
            }
            if(!TextUtils.isEmpty(userMessage.getContent())) {
                mTvPatientMsg.setText(userMessage.getContent ());
            }
            if(TextUtils.isEmpty(userMessage.getCreateTime())){
                mTvPatientTime.setText("");
            }else{
                mTvPatientTime.setText(mXFormatTimeUtil.getMMdd(userMessage.getCreateTime()));
            }

        }
        if(eventMessage != null){
            eventCount = eventMessage.getCount ();
            if(eventCount > 0){
                mQBVEvent.setBadgeNumber(eventCount);
            }
            if(!TextUtils.isEmpty(eventMessage.getContent())) {
                mTvPatientEventMsg.setText(eventMessage.getContent ());
            }
            if(TextUtils.isEmpty(eventMessage.getCreateTime())){
                mTvPatientEventTime.setText("");
            }else{
                mTvPatientEventTime.setText(mXFormatTimeUtil.getMMdd(eventMessage.getCreateTime()));
            }
        }

        if(null != systemMessage){
            systemCount = systemMessage.getCount ();
            if(systemCount > 0){
                mQBVSystem.setBadgeNumber(systemCount);
            }
            if(!TextUtils.isEmpty(systemMessage.getContent())) {
                mTvSystemMsg.setText(systemMessage.getContent ());
            }
            if(TextUtils.isEmpty(systemMessage.getCreateTime())){
                mTvSystemTime.setText("");
            }else{
                mTvSystemTime.setText(mXFormatTimeUtil.getMMdd(systemMessage.getCreateTime()));
            }


        }
        if(null != informationMessage){
            newsCount = informationMessage.getCount ();
            if(newsCount > 0){
                mQBVNews.setBadgeNumber(newsCount);
            }
            if(!TextUtils.isEmpty(informationMessage.getContent())) {
                mTvNewsMsg.setText(informationMessage.getContent ());
            }
            if(TextUtils.isEmpty(informationMessage.getCreateTime())){
                mTvNewsTime.setText("");
            }else{
                mTvNewsTime.setText(mXFormatTimeUtil.getMMdd(informationMessage.getCreateTime()));
            }

        }

        //发送事件，告诉首页消息数量
        EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_MSG_COUNT,patientCount+systemCount+newsCount+eventCount));
    }

    @Override
    public void psRemoveMessageStatus() {

    }

    /**
     * 显示加载框
     *
     * @param from      请求来源
     * @param isShowing 是否显示
     */
    @Override
    public void psShowLoading(int from, boolean isShowing) {
        if(!isShowing) {
            mRefresh.finishRefresh();
        }
    }


    @Override
    public void psShowErrorMsg(int from, String errorMsg) {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagPushShare eventBusTagShare){
        if(null == eventBusTagShare){
            return;
        }




        switch (eventBusTagShare.tag1){
            case EventBusTagPushShare.RF_PUSH_SYSTEM_INFOMATION:
                mMessageFragmengPersenter.getMsgCenterData(1);
                break;
            case EventBusTagPushShare.RF_PUSH_PATIENT:


                mQBVEvent.setBadgeNumber(mQBVEvent.getBadgeNumber () + 1);
                if(!TextUtils.isEmpty(String.valueOf(eventBusTagShare.tag2))){
                    mTvPatientEventMsg.setText(String.valueOf(eventBusTagShare.tag2));
                }
                EventBus.getDefault().post(new EventBusTag(EventBusTag.RF_MAIN_MSG_COUNT,mQBVPatient.getBadgeNumber () + mQBVSystem.getBadgeNumber () + mQBVNews.getBadgeNumber() + mQBVEvent.getBadgeNumber()));
                break;
            default:
                break;
        }


    }

}
