package com.drasavia.doctor.activity.message;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.message.RvAdapterChatMsg;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.ChatMsgBean;
import com.drasavia.doctor.mvp.OnEtDialogDimissListener;
import com.drasavia.doctor.mvp.message.ChatMsgContract;
import com.drasavia.doctor.mvp.message.ChatMsgPersenter;
import com.drasavia.doctor.mvp.patient.ReportUserIF;
import com.drasavia.doctor.mvp.patient.ReportUserPersenter;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.popchoose.PopChoose;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class ChatMsgActivity extends BaseActivity implements ChatMsgContract.View, View.OnClickListener, AliossGetTokenContract.View, PopChoose.onChooseListener, ReportUserIF.View {


    private PopChoose mPopChoose;
    @BindView(R.id.bar_iv_menu2)
    ImageView bar_iv_menu2;


    @BindView(R.id.et_text)
    EditText mEtText;
    @BindView(R.id.tv_send)
    TextView mTvSend;


    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Created with no arguments, so it runs posts on the looper of the thread that first loads the
     * class; the upload success callback posts through it instead of sending from its own thread.
     */
    private static  Handler sHandler = new Handler();

    private AliOssTokenBean mOssTokenBean;


    public static void goIntent(Context context,long patientPid,long docPid,String title){
        Intent intent = new Intent(context,ChatMsgActivity.class);
        intent.putExtra("patientPid",patientPid);
        intent.putExtra("docPid",docPid);
        intent.putExtra("title",title);
        context.startActivity(intent);
    }

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.refresh)
    SmartRefreshLayout mRefresh;


    private ChatMsgPersenter mChatMsgPersenter;
    private RvAdapterChatMsg mRvAdapter;

    /**
     * 1-based page to request next; psChatMessageList decides on this value whether to replace the
     * list or append to it.
     */
    private int mPageNum = 1;
    private int mPageSize = 20;

    private long mPatientPid;
    private long mDocPid;

    private int mAudioDuration = 0;
    private String mTitle = "";
    private String mIdentifyingText = "";
    private String mAudioFile = "";


    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_chat_msg);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        // -1 marks an id that is missing from the intent.
        mPatientPid = intent.getLongExtra("patientPid",-1);
        mDocPid = intent.getLongExtra("docPid",-1);
        mTitle = intent.getStringExtra("title");
        mBarTvTitle.setText(mTitle);

        // If either id is missing, the screen toasts and closes before any presenter is created.
        if(mPatientPid == -1 || mDocPid == -1){
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }

        mChatMsgPersenter = new ChatMsgPersenter(this,this);
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this,this);
        mReportUserPersenter = new ReportUserPersenter(this,this);
        mPopChoose = new PopChoose(this,this,mBarIvBack,this);
        bar_iv_menu2.setImageResource(R.mipmap.ic_drug_more);
        bar_iv_menu2.setImageTintList(ColorStateList.valueOf(ContextCompat.getColor(this,R.color.c7)));
    }

    @Override
    protected void bindEvent() {

        mBarIvBack.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        bar_iv_menu2.setOnClickListener(this);
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Load-more is enabled again because an empty page switches it off; page 1 makes
                // the result replace the list.
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mChatMsgPersenter.getChatMessageList(mPageNum,mPageSize,mPatientPid);
            }
        });
        mRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPageNum as psChatMessageList left it: after the first page of 20 records
                // has loaded it is 2, so this requests page 2.
                mChatMsgPersenter.getChatMessageList(mPageNum,mPageSize,mPatientPid);
            }
        });


        // Retry from the error layout repeats a full refresh from page 1.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mRefresh.setEnableLoadMore(true);
                mPageNum = 1;
                mChatMsgPersenter.getChatMessageList(mPageNum,mPageSize,mPatientPid);
            }
        });

    }





    @Override
    protected void doMoreInOnCreate() {

        // The layout manager must be set before the first result arrives and psChatMessageList
        // attaches the adapter.
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));


        //获取消息
        mChatMsgPersenter.getChatMessageList(mPageNum,mPageSize,mPatientPid);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        data.getStringExtra("text");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bar_iv_back) {
            finish();
        }else if (id == R.id.bar_iv_menu2) {
            //更多，此处做举报权限
            mPopChoose.showPop(103);
        } else if (id == R.id.tv_send) {
            // Blank input is ignored. A text message is sent with duration 0 and an empty audio
            // URL, while upAudio2Server sends a duration, recognised text and URL.
            if(TextUtils.isEmpty(mEtText.getText().toString())) return;
            mChatMsgPersenter.sendPatientMessage(0,mEtText.getText().toString(),"",mPatientPid,mDocPid);
        }
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // Type 0 is the message list. The blocking dialog is shown only for the first page, so
        // refresh and load-more rely on the pull layout's own indicator, and hiding also ends both
        // pull animations.
        if(type == 0){
            if(mPageNum == 1){
                showLoadingDialog(isShow);
            }
            if(!isShow){
                mRefresh.finishRefresh();
                mRefresh.finishLoadMore();
                showLoadingDialog(false);
            }
        }else{
            showLoadingDialog(isShow);
        }
    }

    @Override
    public void psShowErrorMsg(int type, String errormsg) {
        // Only a failed first-page list load replaces the content with the error layout, whose
        // retry reloads page 1. Every error is also toasted.
        if(type == 0){
            if(mPageNum == 1){
                if(null != mLoadingframelayout){
                    mLoadingframelayout.showError(errormsg);
                }
            }
        }

        showToast(errormsg);
    }

    @Override
    public void psChatMessageList(ChatMsgBean bean) {
        // A null or empty page shows the no-data view on page 1, turns load-more off and leaves
        // mPageNum unchanged.
        if(null == bean  ||  null == bean.getRecords()  ||  bean.getRecords().size() == 0){
            if(mPageNum == 1){
                mLoadingframelayout.showNoData(getString(R.string.no_communication_record));
            }
            mRefresh.setEnableLoadMore(false);
            return;
        }
        mLoadingframelayout.clear();


        // Page 1 clears any old adapter and builds a new one from these records, which keeps a
        // refresh from appending to stale rows.
        if(mPageNum == 1){
            //第一页数据，防止mRvAdapter不为空，先进行清空处理
            if(null != mRvAdapter){
                mRvAdapter.clearAll();
                mRvAdapter = null;
            }
            mRvAdapter =  new RvAdapterChatMsg(this,bean.getRecords());
            mRecyclerview.setAdapter(mRvAdapter);
        }else{
            mRvAdapter.addData(bean.getRecords());
        }


        // Advanced only after records were shown: page 1 with data moves it to 2, and an empty
        // page 2 later leaves it at 2.
        mPageNum++;

    }




    /**
     * 上传aac至阿里云，进而获得地址
     * @param path 本地音频文件路径
     */
    private void upAac(String path) {
        //------------------------------阿里oss：start------------------------------
        final ChatMsgActivity my = this;
        // Needs mOssTokenBean, which psOssToken sets right before calling this method.
        AliOssUtil ossUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(), mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(), new AliOssUtil.onOssStatusListener() {
            @Override
            public void ossError(String msg) {
                my.showToast(msg);
            }
        });
        showProgressDialog(getString(R.string.uploading), true);
        // The folder prefix depends on the debug mode, and the object name is the current time in
        // milliseconds plus ".aac", so each upload gets its own key.
        ossUtil.upFile(BaseApplication.getInstance().isInDebugMode() ? "test/" :
                        "audio_doc_todo/", System.currentTimeMillis() + ".aac",
                path, new OSSProgressCallback<PutObjectRequest>() {
                    @Override
                    public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    }
                }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        // The progress dialog is dismissed on both success and failure.
                        dismissProgressDialog();
                        //直接得到下载地址，不需要再用命令去查询地址了（如果Bucket为公开读，应该有这个权限，如果是私有，就没有）
                        serviceUrl = Const.ALL_PUBLIC_PATH + request.getObjectKey();
                        //在主线程中请求服务器
                        sHandler.post(mRunnable);

                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        my.showToast(my.getString(R.string.upload_failed));
                        dismissProgressDialog();
                    }
                });
        //------------------------------阿里oss：end------------------------------
    }

    public void upAudio2Server(String serviceUrl) {
        // Without an uploaded URL, nothing is sent.
        if(TextUtils.isEmpty(serviceUrl)){
            showToast(getString(R.string.no_audio_file_address));
            return;
        }
        mChatMsgPersenter.sendPatientMessage(mAudioDuration,mIdentifyingText,serviceUrl,mPatientPid,mDocPid);
        // Clears the stored text and duration once sent, so a later audio send does not reuse
        // them.
        mIdentifyingText = "";
        mAudioDuration = 0;
    }

    @Override
    public void psOssToken(AliOssTokenBean bean) {
        // The token must be stored before upAac, which reads its key id, secret and security
        // token.
        mOssTokenBean = bean;

        //开始上传
        upAac(mAudioFile);
    }



    private String serviceUrl = "";
    private String[] permissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };


    /**
     * Reads serviceUrl when it runs, not when it is posted, so it sends whatever URL the last
     * successful upload stored.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            upAudio2Server(serviceUrl);
        }
    };


    @Override
    public void psSndPatientMessageResult() {
        // After a send succeeds, the input is cleared and the list reloads from page 1 so the new
        // message appears.
        mEtText.setText("");
        showToast(getString(R.string.msg_send_successful));

        mRefresh.setEnableLoadMore(true);
        mPageNum = 1;
        mChatMsgPersenter.getChatMessageList(mPageNum,mPageSize,mPatientPid);
    }


    @Override
    public void popchoose(final int index, String name, String id) {
        // The chosen entry's index, name and id are ignored; any choice opens the same text
        // dialog, and confirming reports with the entered text, both ids and 0.
        showEtDialog(true,"举报","","确定","取消","","请输入举报内容...", new OnEtDialogDimissListener() {
            @Override
            public void sure(String etText) {
                mReportUserPersenter.APIreportUser(mDocPid,etText,mPatientPid,0);
            }

            @Override
            public void cancel() {

            }

            @Override
            public void neutral(String etText) {

            }
        });
    }


    private ReportUserPersenter mReportUserPersenter;
    @Override
    public void psBusinessError(String s, String s1, String s2) {

    }

    @Override
    public void psAPIreportUser(String s) {
        // On success, the user gets a toast and the soft keyboard is hidden.
        showToast2("已举报");
        hideKeyboard(mEtText);
    }

    @Override
    public void psShowLoading(String s, boolean b) {

    }

    @Override
    public void psShowErrorMsg(String s, String s1) {

    }
}
