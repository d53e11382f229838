/*
 * Shows the team tab: it embeds a conversation list as a child fragment, signs in to the Hyphenate
 * chat service (EMClient) with the doctor's stored chat account, and sends taps on the add,
 * address book and meeting buttons to their screens. initConversationFm runs from onCreateView and
 * relies on mDocInfo having been loaded by initialization. Login results pass through MyHandler,
 * which clears the loading overlay or shows its error view, and then refreshUIWithMessage reloads
 * the list and asks the presenter for group details. The presenter answers through
 * psSelectGroupListResult, which pushes those details into the list fragment.
 */
package com.drasavia.doctor.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.LoginActivity;
import com.drasavia.doctor.activity.h5.ShowH5Activity;
import com.drasavia.doctor.activity.team.AddressBookActivity;
import com.drasavia.doctor.activity.team.TeamAddActivity;
import com.drasavia.doctor.activity.team.TeamGroupChatActivity;
import com.drasavia.doctor.base.BaseFragment;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.fragment.team.TeamConversationListFragment;
import com.drasavia.doctor.mvp.team.TeamConversationContract;
import com.drasavia.doctor.mvp.team.TeamConversationPersenter;
import com.drasavia.doctor.utils.NetUtil;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.zenlenix.utils.JsonUtils;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Description :群组界面，由会话和通讯录两个部分组成。
 */
public class TeamFragment extends BaseFragment implements View.OnClickListener, TeamConversationContract.View {
    private static final String TAG = "TeamFragment";
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.content)
    RelativeLayout mContent;
    @BindView(R.id.framelayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_ab)
    TextView mTvAb;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.tv_metting)
    TextView mTvMetting;
    /**
     * Doctor profile read from preferences; its chat user name and password decide whether login
     * runs, and both initConversationFm and the retry listener dereference it.
     */
    private UserLoginBean mDocInfo;
    /**
     * Created in initConversationFm, so it is bound to the looper of the thread that builds the
     * view; chat callbacks post here so view changes run on that thread.
     */
    private MyHandler mHandler;
    private TeamConversationListFragment mConversationListFragment;
    private TeamConversationPersenter mTeamConversationPersenter;

    public static TeamFragment getInstance() {
        return new TeamFragment();
    }


    @Override
    protected void initialization(View rootView, Bundle savedInstanceState) {

        mDocInfo = SPreferencesUtil.getInstance(mContext).getDocInfo();

    }


    @Override
    protected void bindEvent() {

        mIvAdd.setOnClickListener(this);
        mTvAb.setOnClickListener(this);
        mTvMetting.setOnClickListener(this);


        // Retry only acts when the chat account is missing, sending the user to login; with
        // credentials present a tap does nothing.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                if (TextUtils.isEmpty(mDocInfo.getEmUserNmae()) ||
                        TextUtils.isEmpty(mDocInfo.getEmPassword())) {
                    goLogin(0);
                }
            }
        });
    }



    @Override
    protected void onCreateView() {
        initConversationFm();
    }


    @Override
    public void onClick(View view) {
        // Both statuses fall back to 0 when nothing is stored.
        Integer auditStatus = (Integer) SPreferencesUtil.getInstance(mContext).getParam(SpKey.AUDIT_STATUS, 0);
        Integer approvalStatus = (Integer) SPreferencesUtil.getInstance(mContext).getParam(SpKey.APPROVAL_STATUS, 0);
        // Unless the audit status is 1, every button except the meeting one is blocked with a
        // toast: approval status 2 gets the wait-for-review message, and any other value (0, 1, 3
        // or unknown) gets the certify-first message. For example, audit 0 with approval 2 on the
        // add button shows the wait toast and opens nothing.
        if (auditStatus != 1 && view.getId() != R.id.tv_metting) {
            switch (approvalStatus) {
                case 0:
                case 1:
                case 3:
                    showToast( getString(R.string.please_certify_your_doctor_first));
                    break;

                case 2:
                    showToast( getString(R.string.please_wait_patiently_during_the_review));
                    break;

                default:
                    showToast( getString(R.string.please_certify_your_doctor_first));
                    break;
            }
            return;
        }

        switch (view.getId()) {

            case R.id.iv_add:
                TeamAddActivity.goIntent(mContext);
                break;

            case R.id.tv_ab:
                AddressBookActivity.goIntent(mContext,1,-1L);
                break;
            case R.id.tv_metting:
                // Opens the meeting guide page in the in-app web view, titled with the video
                // meeting string; this button skips the status check above.
                ShowH5Activity.Companion.goIntent(mContext, getString(R.string.video_metting), "https://www.mafa.tech/h5/MeetingGuide.html", null, "", true);
                break;

        }
    }

    /**
     * Static and holding only a weak reference, so queued messages do not keep a destroyed
     * fragment alive; messages for a collected fragment are dropped.
     */
    static class MyHandler extends Handler {

        private WeakReference<TeamFragment> mTeamFragment;

        MyHandler(TeamFragment fragment) {
            mTeamFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            TeamFragment teamFragment = mTeamFragment.get();
            if (teamFragment != null) {


                // 66666 is sent after a successful or reused login and clears the overlay; 55555
                // is sent when credentials are missing; any other value is an SDK error code from
                // onError. Every branch except 66666 shows the error view, with or without a
                // network. The null checks cover views cleared by unbinding.
                switch (msg.what) {
                    case 66666:
                        if (teamFragment.mLoadingframelayout != null) {
                            teamFragment.mLoadingframelayout.clear();
                        }
                        break;
                    case 55555:
                        if (teamFragment.mLoadingframelayout != null) {
                            teamFragment.mLoadingframelayout.showError("");
                        }
                        break;
                    default:
                        if (NetUtil.isNetworkConnected(teamFragment.mContext)) {
                            if (teamFragment.mLoadingframelayout != null) {
                                teamFragment.mLoadingframelayout.showError("");
                            }
                        } else {
                            if (teamFragment.mLoadingframelayout != null) {
                                teamFragment.mLoadingframelayout.showError("");
                            }
                        }
                        break;
                }
            }
        }
    }

    private void goLogin(int type) {
        LoginActivity.goIntent(mContext, type);

    }

    private void initConversationFm() {
        mHandler = new MyHandler(this);
        mTeamConversationPersenter = new TeamConversationPersenter(mContext, this);
        // 会话列表：点击进入群聊，群组信息取自会话中保存的信息（没有时聊天界面自行获取）
        mConversationListFragment = new TeamConversationListFragment();
        // A non-empty ext field on the conversation is parsed as TeamMafaGroupInfoBean JSON.
        mConversationListFragment.setConversationListItemClickListener(conversation -> {
            TeamMafaGroupInfoBean info = TextUtils.isEmpty(conversation.getExtField()) ? null
                    : JsonUtils.INSTANCE.fromJson(conversation.getExtField(), TeamMafaGroupInfoBean.class);
            TeamGroupChatActivity.goIntent(mContext, EaseChatFragment.CHATTYPE_GROUP, conversation.conversationId(), info);
        });
        // The child fragment manager ties the list's lifecycle to this fragment.
        getChildFragmentManager().beginTransaction().add(R.id.framelayout, mConversationListFragment).commit();

        // 登录环信（登录时返回的聊天账号）
        if (TextUtils.isEmpty(mDocInfo.getEmUserNmae()) || TextUtils.isEmpty(mDocInfo.getEmPassword())) {
            // Shows the error view and skips login; the retry listener in bindEvent then leads to
            // the login screen.
            mHandler.sendEmptyMessage(55555);
            return;
        }
        // An existing session for the same chat user is reused without a new login; a session for
        // another user is logged out before logging in.
        if (EMClient.getInstance().isLoggedInBefore()) {
            if (mDocInfo.getEmUserNmae().equals(EMClient.getInstance().getCurrentUser())) {
                mHandler.sendEmptyMessage(66666);
                // Queued after the clear message on the same handler, so the overlay is cleared
                // before the list refreshes.
                mHandler.post(this::refreshUIWithMessage);
                return;
            }
            EMClient.getInstance().logout(true);
        }
        EMClient.getInstance().login(mDocInfo.getEmUserNmae(), mDocInfo.getEmPassword(), new EMCallBack() {
            @Override
            public void onSuccess() {
                mHandler.sendEmptyMessage(66666);
                // Routed through the handler so the overlay change and refresh run on the
                // handler's thread rather than the callback's.
                mHandler.post(TeamFragment.this::refreshUIWithMessage);
            }

            @Override
            public void onError(int code, String error) {
                // The SDK error code becomes the message code and normally falls into MyHandler's
                // default branch, unless it equals one of the two fixed codes.
                mHandler.sendEmptyMessage(code);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A null list fragment means initConversationFm has not run yet; the refresh also needs a
        // chat session and a visible tab.
        if (!isHidden() && mConversationListFragment != null && EMClient.getInstance().isLoggedInBefore()) {
            refreshUIWithMessage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // 切换到本页时刷新会话
        if (!hidden && mConversationListFragment != null && EMClient.getInstance().isLoggedInBefore()) {
            refreshUIWithMessage();
        }
    }


    /**
     * Refreshes the list from local data first, then collects every conversation ID into one
     * comma-separated string, for example "a,b" for two conversations, and sends it to the
     * presenter. With no conversations no request is made.
     */
    private void refreshUIWithMessage() {
        mConversationListFragment.refresh();
        // 会话对应的群组信息（名称、头像）由服务器给出
        StringBuilder ids = new StringBuilder();
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            ids.append(ids.length() > 0 ? "," : "").append(conversation.conversationId());
        }
        if (ids.length() > 0) {
            mTeamConversationPersenter.selectGroupList(ids.toString());
        }
    }


    @Override
    public void psShowLoading(int type, boolean isShow) {

    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {

    }


    @Override
    public void psSelectGroupListResult(List<TeamMafaGroupInfoBean> mafaGroups) {
        // A null result, or a list fragment not yet created, leaves the list unchanged.
        if (mafaGroups != null && mConversationListFragment != null) {
            mConversationListFragment.changeConversationInfo(mafaGroups);
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_team;
    }

}
