/*
 * Hosts a team group chat and a dismissible prompt banner above it. goIntent passes a chat type, a
 * group id string and optional parcelable group info. initialization validates them, sets the
 * title, prepares the banner-hiding runnable and the presenter, and registers with EventBus, which
 * onDestroy undoes. Once permissions are held, checked in doMoreInOnCreate or granted through the
 * EasyPermissions callbacks, initChatFragment either fetches the group info (type 0) or, when the
 * info already carries a pid, places TeamGroupChatFragment in the frame and requests the prompt
 * text. psMafaGroupPid sends fetched info back to fragment setup (type 0) or to the details screen
 * (type 1). Bus events close the screen or retitle it.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.TeamChatPromptBean;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.fragment.team.TeamGroupChatFragment;
import com.drasavia.doctor.mvp.team.TeamChatContract;
import com.drasavia.doctor.mvp.team.TeamChatPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.permission.GoPermissionsSetting;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * <p>Description：团队聊天<p/>
 *
 */
public class TeamGroupChatActivity extends BaseActivity implements View.OnClickListener, TeamChatContract.View2, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.tv_prompt)
    TextView mTvPrompt;
    @BindView(R.id.framelayout)
    FrameLayout mFramelayout;

    /**
     * Set to -1 by initialization when the "chatType" extra is absent.
     */
    private int mChatType;
    /**
     * Group id kept as a string. onClick parses it as a long when comparing it with the pid.
     */
    private String mGroupId;
    /**
     * When this is null, or its pid is -1, the info has to be fetched through the presenter.
     * psMafaGroupPid replaces it with the fetched value.
     */
    private TeamMafaGroupInfoBean mMafaGroupInfo;
    private TeamChatPersenter mTeamChatPersenter;

    /**
     * The handler and runnable together hide the prompt after a delay. onDestroy removes any
     * pending run.
     */
    private Handler mHandler;
    private Runnable mRunnable;

    private ExecutorService mExecutorService;

    /**
     * hasPermissions passes only when every entry in this list is granted.
     */
    private String[] permissions = {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO", "android.permission.ACCESS_NETWORK_STATE", "android.permission.INTERNET",
            "android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public static void goIntent(Context context, int chatType, String groupId, TeamMafaGroupInfoBean mafaGroupInfo) {
        Intent intent = new Intent(context, TeamGroupChatActivity.class);
        intent.putExtra("chatType", chatType);
        intent.putExtra("groupId", groupId);
        intent.putExtra("mafaGroupInfo", mafaGroupInfo);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_chat);
    }

    @Override
    protected void initialization() {
        // Registration happens before the early return below, so the unregister in onDestroy
        // always has a matching registration.
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        mGroupId = intent.getStringExtra("groupId");
        mChatType = intent.getIntExtra("chatType", -1);
        // The parcelable extra may be absent. The title and the pid checks below treat null as
        // "not yet fetched".
        mMafaGroupInfo = intent.getParcelableExtra("mafaGroupInfo");

        if (mChatType == -1 || TextUtils.isEmpty(mGroupId)) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            // Returning here leaves mHandler null, which is why onDestroy checks it before
            // removing callbacks.
            return;
        }

        if (mMafaGroupInfo == null) {
            mBarTvTitle.setText(getString(R.string.group));
        } else {
            mBarTvTitle.setText(mMafaGroupInfo.getGroupName());
        }
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                // The field is checked for null in case the view has been cleared before the
                // delayed run fires.
                if (mTvPrompt != null) {
                    mTvPrompt.setVisibility(View.GONE);
                }
            }
        };

        mBarIvMenu1.setImageResource(R.mipmap.ic_team_details);
        mExecutorService = Executors.newFixedThreadPool(2);
        mTeamChatPersenter = new TeamChatPersenter(this, null, this, null);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);

        mTvPrompt.setOnClickListener(this);
        // The prompt stays hidden until psGetPromptInfo delivers a non-empty hint.
        mTvPrompt.setVisibility(View.GONE);
    }

    @Override
    protected void doMoreInOnCreate() {
        if (EasyPermissions.hasPermissions(this, permissions)) {
            // Already have permission, do the thing
            initChatFragment();
        } else {
            // Do not have permissions, request them now
            showToast(getString(R.string.please_grant_permission));
            // Request code 9951. Results come back through onRequestPermissionsResult, which
            // forwards them to onPermissionsGranted or onPermissionsDenied.
            EasyPermissions.requestPermissions(this, getString(R.string.permission_tips7), 9951, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (mHandler != null) {
            // Removes a pending hide so it cannot run after the activity is destroyed.
            mHandler.removeCallbacks(mRunnable);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
            case R.id.tv_prompt:
                // The menu icon and the prompt banner both hide the banner and then open the group
                // details.
                mTvPrompt.setVisibility(View.GONE);
                // The group info is refetched with type 1 when it is missing, when its pid is -1,
                // or when the pid equals this group's id. For example, group "42" with pid 42
                // refetches, while pid 7 opens the details for 7 directly. mGroupId must hold a
                // decimal number, or parseLong throws.
                if (mMafaGroupInfo == null || mMafaGroupInfo.getPid() == -1 || mMafaGroupInfo.getPid() == Long.parseLong(mGroupId)) {
                    mTeamChatPersenter.getGroupPid(mGroupId, 1);
                } else {
                    TeamGroupDetailsActivity.goIntent(this, mMafaGroupInfo.getPid());
                }
                break;
            default:
                break;
        }
    }

    private void initChatFragment() {
        // Without a usable pid, this fetches the group info with type 0. psMafaGroupPid stores the
        // result and calls this method again.
        if (mMafaGroupInfo==null || mMafaGroupInfo.getPid() == -1) {
            mTeamChatPersenter.getGroupPid(mGroupId, 0);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable("mafaGroupInfo", mMafaGroupInfo);
            bundle.putInt("chatType", mChatType);
            // The group id travels under the "userId" key. These keys must match what
            // TeamGroupChatFragment reads from its arguments.
            bundle.putString("userId", mGroupId);
            TeamGroupChatFragment chatFragment = new TeamGroupChatFragment();
            chatFragment.setArguments(bundle);
            // replace swaps out any fragment already in the frame instead of stacking another one.
            getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, chatFragment).commit();
            mTeamChatPersenter.getPromptInfo(mMafaGroupInfo.getPid(),0);
        }
    }

    @Override
    public void psMafaGroupPid(TeamMafaGroupInfoBean mafaGroupInfo, int type) {
        // Missing info or an empty Easemob pid closes the screen, whichever request type triggered
        // the fetch.
        if (mafaGroupInfo == null || TextUtils.isEmpty(mafaGroupInfo.getEasemobGroupPid())) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mMafaGroupInfo = mafaGroupInfo;
        // The type echoes the value passed to getGroupPid: 0 comes from initChatFragment, 1 from a
        // menu or prompt tap.
        switch (type) {
            case 0:
                initChatFragment();
                break;
            case 1:
                TeamGroupDetailsActivity.goIntent(this, mafaGroupInfo.getPid());
                break;
            default:
                break;
        }
    }

    @Override
    public void psGetPromptInfo(TeamChatPromptBean teamChatPromptBean, int types) {
        // Only a non-empty hint makes the banner visible.
        if(teamChatPromptBean==null || TextUtils.isEmpty(teamChatPromptBean.getLastHintMessage())){
            return;
        }
        mTvPrompt.setVisibility(View.VISIBLE);
        mTvPrompt.setText(teamChatPromptBean.getLastHintMessage());
        // hide the prompt after 10 seconds
        mHandler.postDelayed(mRunnable, 10000L);
    }

    /**
     * EasyPermissions reports the granted and denied subsets separately, so this can run when only
     * part of the permission list was granted.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Some permissions have been granted
        initChatFragment();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Some permissions have been denied
        String AlertDialogTitle = getString(R.string.tips);
        String AlertDialogMessage = getString(R.string.permission_tips8);
        String AlertDialogGotoSettingText = getString(R.string.go_to_open);
        String AlertDialogCancelText = getString(R.string.cancel);
        boolean AlertDialogCancelAble = false;
        // The dialog appears only when a permission is permanently denied. A plain denial shows
        // nothing further. The dialog cannot be cancelled, its positive button opens the app's
        // permission settings, and its cancel button does nothing.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showAlertDialog(AlertDialogTitle, AlertDialogMessage, AlertDialogGotoSettingText, AlertDialogCancelText,
                    (dialog, which) -> {
                        GoPermissionsSetting goPermissionsSetting = new GoPermissionsSetting(this);
                        goPermissionsSetting.jumpPermissionPage();
                    },
                    (dialog, which) -> {
                    },
                    AlertDialogCancelAble);
        }
    }

    @Override
    public void psShowLoading(int type, boolean isShow) {
        // Every loading change from the presenter toggles the dialog, whichever request type it
        // belongs to.
        showLoadingDialog(isShow);
    }

    @Override
    public void psShowErrorMsg(int type, String errorMsg) {
        showToast(errorMsg);
    }

    /**
     * MAIN delivers the event on the UI thread, so the handler can touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagTeam message) {
        if (message == null) return;
        // tag1 selects the action. For the rename event, tag2 must be a String, or the cast throws
        // ClassCastException.
        switch (message.tag1) {
            // group dismissed
            case EventBusTagTeam.RF_TEAM_GROUP_LEAVE:
                finish();
                break;
            // group renamed
            case EventBusTagTeam.RF_TEAM_GROUP_NAME_ICON:
                String groupName = (String) message.tag2;
                mBarTvTitle.setText(groupName);
                break;
            default:
                break;
        }
    }
}
