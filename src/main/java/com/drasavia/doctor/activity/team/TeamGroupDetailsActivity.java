/*
 * Shows one team group's details screen, loading the group record and the first page of patient
 * cases through the details presenter and filling the member grid, blurred cover, name, type and
 * notice from the results. The viewer's role is worked out from the loaded record and stored in
 * mUserCharacter; it stays 0 until then, which keeps the top-right menu inactive. Menu actions run
 * rename, post notice, quit, add members and change cover. A cover change runs token fetch,
 * Matisse pick (request 0), square UCrop crop, Luban compression, OSS upload, then a Handler
 * message that calls updateGroupInfo. Presenter results arrive through the ps-prefixed view
 * callbacks, and changes are broadcast and received over EventBus, registered in initialization
 * and unregistered in onDestroy.
 */
package com.drasavia.doctor.activity.team;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.zenlenix.graphic.compress.Luban;
import com.zenlenix.graphic.compress.OnCompressListener;
import com.zenlenix.utils.GlideApp;
import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.team.RvAdapterTeamGroupMedicalRecord;
import com.drasavia.doctor.adapter.team.RvAdapterTeamGroupMember;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AliOssTokenBean;
import com.drasavia.doctor.bean.TeamGroupDetailsBean;
import com.drasavia.doctor.bean.TeamGroupPatientCaseBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenContract;
import com.drasavia.doctor.mvp.persenter.AliossGetTokenPersenter;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsContract;
import com.drasavia.doctor.mvp.team.TeamGroupDetailsPersenter;
import com.drasavia.doctor.mvp.team.TeamGroupOperationContract;
import com.drasavia.doctor.mvp.team.TeamGroupOperationPersenter;
import com.drasavia.doctor.utils.AliOssUtil;
import com.drasavia.doctor.utils.Const;
import com.drasavia.doctor.utils.PixelChange;
import com.drasavia.doctor.utils.XFileUtil;
import com.drasavia.doctor.utils.XTimeUtil;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.glide.MyGlideEngine;
import com.drasavia.doctor.utils.picture.MatisseFilter;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.popwindow.TeamGroupDetailsPop;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 群组详情
 */
public class TeamGroupDetailsActivity extends BaseActivity
        implements View.OnClickListener, TeamGroupDetailsPop.OnClickListener,
        AliossGetTokenContract.View, TeamGroupDetailsContract.View, TeamGroupDetailsContract.View4
        , TeamGroupOperationContract.View, TeamGroupOperationContract.View2, TeamGroupOperationContract.View4 {

    @BindColor(R.color.c2)
    int c2;
    @BindColor(R.color.c5)
    int c5;
    @BindColor(R.color.c6)
    int c6;
    @BindColor(R.color.c7)
    int c7;
    @BindView(R.id.rl_bar)
    RelativeLayout mRlBar;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;

    @BindView(R.id.nestedscrollview)
    NestedScrollView mNestedScrollView;
    @BindView(R.id.rv_team_member)
    RecyclerView mRvTeamMember;
    @BindView(R.id.iv_team_member_more)
    ImageView mIvTeamMemberMore;
    @BindView(R.id.tv_group_notice)
    TextView mTvGroupNotice;
    @BindView(R.id.iv_notice_more)
    ImageView mIvNoticeMore;
    @BindView(R.id.rv_medical_record)
    RecyclerView mRvMedicalRecord;
    @BindView(R.id.ll_medical_record_more)
    LinearLayout mLlMedicalRecordMore;
    @BindView(R.id.tv_medical_record_null)
    TextView mTvMedicalRecordNull;

    @BindView(R.id.iv_group_img)
    ImageView mIvGroupImg;
    @BindView(R.id.tv_group_name)
    TextView mTvGroupName;
    @BindView(R.id.tv_group_info)
    TextView mTvGroupInfo;
    @BindView(R.id.tv_group_type)
    TextView mTvGroupType;
    @BindView(R.id.loadingLayout)
    LoadingFrameLayout mLoadingFrameLayout;

    private TeamGroupDetailsPersenter mTeamGroupDetailsPersenter;
    private TeamGroupOperationPersenter mTeamGroupOperationPersenter;
    private AliossGetTokenPersenter mAliossGetTokenPersenter;
    /**
     * Group id taken from the launching intent; -1 means the extra was absent, and initialization
     * closes the screen.
     */
    private long mGroupPid;
    private UserLoginBean mDocInfo;
    private TeamGroupDetailsPop mTeamGroupDetailsPop;
    /**
     * Last group record accepted by psGroupDetails, null until then; popup actions, rename and the
     * upload handler read it, so they only work once details have loaded.
     */
    private TeamGroupDetailsBean mTeamGroupDetailsBean;
    /**
     * All three permissions must already be granted before a cover change starts the token
     * request.
     */
    private String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    /**
     * Kept so onDestroy can cancel an upload that is still running.
     */
    private OSSAsyncTask<PutObjectResult> mOssAsyncTask;
    /**
     * Filled by psOssToken before the picker opens, and read later by upPictore when the upload
     * starts.
     */
    private AliOssTokenBean mOssTokenBean;
    private int mUserCharacter = 0; // 1普通成员； 2群创建者; 3协作团队
    /**
     * A Handler made without a Looper binds to the thread that builds the activity, so the OSS
     * success callback posts here and updateGroupInfo runs on that thread; msg.obj is the uploaded
     * image URL, and the current group name is sent unchanged.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String res = (String) msg.obj;
            mTeamGroupOperationPersenter.updateGroupInfo(mDocInfo.getPid(), mTeamGroupDetailsBean.getGroupName(), res, mGroupPid);
            return true;
        }
    });

    /**
     * The "groupPid" extra set here is the one initialization reads back with a -1 default.
     */
    public static void goIntent(Context mContext, long groupPid) {
        Intent intent = new Intent(mContext, TeamGroupDetailsActivity.class);
        intent.putExtra("groupPid", groupPid);
        mContext.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_team_group_details);
    }

    @Override
    protected void initialization() {
        mGroupPid = getIntent().getLongExtra("groupPid", -1);
        // With no group id nothing can be loaded, so the screen shows a toast and finishes before
        // any listener or presenter is set up.
        if (mGroupPid == -1) {
            showToast(getString(R.string.abnormal_parameter));
            finish();
            return;
        }
        mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
        mBarIvMenu1.setImageResource(R.mipmap.ic_more_white);

        // Needed for refreshThis2 to receive events; onDestroy removes this registration.
        EventBus.getDefault().register(this);
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();
        mTeamGroupDetailsPop = new TeamGroupDetailsPop(this, this, mBarIvBack, this);
        mTeamGroupDetailsPersenter = new TeamGroupDetailsPersenter(this, this, null, null, this);
        mAliossGetTokenPersenter = new AliossGetTokenPersenter(this, this);
        mTeamGroupOperationPersenter = new TeamGroupOperationPersenter(this, this, this, null, null);
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mIvTeamMemberMore.setOnClickListener(this);
        mIvNoticeMore.setOnClickListener(this);
        mLlMedicalRecordMore.setOnClickListener(this);

        // Retry after an error repeats the same two requests as doMoreInOnCreate.
        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mTeamGroupDetailsPersenter.selectGroupDetails(mGroupPid);
                // Asks for 11 records on page 1; psPatientCaseList shows the "more" link only when
                // more than 10 come back, so the eleventh record signals that further cases exist.
                mTeamGroupDetailsPersenter.getPatientCaseList(1, 11, mGroupPid);
            }
        });
        mTvMedicalRecordNull.setVisibility(View.GONE);
        mBarTvTitle.setVisibility(View.INVISIBLE);
        mImmersionBar.statusBarDarkFont(false).init();
        // The bar starts fully transparent over the cover image and fades in as the content
        // scrolls.
        mRlBar.setBackgroundColor(Color.argb(0, 255, 255, 255));
        // View.setOnScrollChangeListener needs API 23, so older devices get the solid bar, visible
        // title and dark icons straight away.
        if (Build.VERSION.SDK_INT >= 23) {
            float allHeight = PixelChange.dp2px(this, 40);
            mNestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    if (scrollY < allHeight) {
                        // Alpha grows with scroll distance: at 3 px per dp allHeight is 120, so
                        // scrollY 60 gives 60 / 120 * 255 = 127, about half opaque.
                        mRlBar.setBackgroundColor(Color.argb((int) ((float) scrollY / allHeight * 255), 255, 255, 255));
                        mBarTvTitle.setVisibility(View.INVISIBLE);
                        // The back icon's tag records whether the dark icon set is showing (null
                        // before the first scroll), so icons and status bar font are swapped only
                        // when the state changes, not on every scroll event.
                        if (mBarIvBack.getTag() == null || (Boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(false);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back_white);
                            mBarIvMenu1.setImageResource(R.mipmap.ic_more_white);
                            mImmersionBar.statusBarDarkFont(false).init();
                        }
                    } else {
                        mRlBar.setBackgroundColor(c2);
                        mBarTvTitle.setVisibility(View.VISIBLE);
                        if (mBarIvBack.getTag() == null || !(Boolean) mBarIvBack.getTag()) {
                            mBarIvBack.setTag(true);
                            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
                            mBarIvMenu1.setImageResource(R.mipmap.ic_patient_menu);
                            mImmersionBar.statusBarDarkFont(true).init();
                        }
                    }
                }
            });
        } else {
            mRlBar.setBackgroundColor(c2);
            mBarTvTitle.setVisibility(View.VISIBLE);
            mBarIvBack.setImageResource(R.drawable.svg_ic_back);
            mBarIvMenu1.setImageResource(R.mipmap.ic_patient_menu);
            mImmersionBar.statusBarDarkFont(true).init();
        }

    }

    @Override
    protected void doMoreInOnCreate() {
        // Only the case list gets its layout manager here; the member grid gets a fresh one in
        // psGroupDetails each time details load.
        mRvMedicalRecord.setLayoutManager(new LinearLayoutManager(this));

        mTeamGroupDetailsPersenter.selectGroupDetails(mGroupPid);
        mTeamGroupDetailsPersenter.getPatientCaseList(1, 11, mGroupPid);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch below reads from the result Intent, so a result without one is ignored.
        if (data == null) {
            return;
        }

        // The "text" extra returned by InputActivity is used by requests 1 and 2 only; for the
        // other requests it is just unused.
        String res = data.getStringExtra("text");

        switch (requestCode) {
            case 0: {
                // The picker allows one image, so only the first Uri is taken.
                Uri originUri = Matisse.obtainResult(data).get(0);
                //设置裁剪之后的图片,指定裁剪的图片的保存的路径
                String filename = XFileUtil.getMatisseFileFolder(this) + System.currentTimeMillis() + ".jpg"; //该照片的绝对路径
                // The crop output goes to a new time-named file in the picker folder, so earlier
                // crops are not overwritten.
                Uri desuri = Uri.fromFile(new File(filename));
                UCrop.Options options = new UCrop.Options();
                options.setStatusBarColor(c7);
                options.setToolbarColor(c7);
                // The circular dim layer only shapes the preview; the 1:1 ratio below keeps the
                // saved crop square.
                options.setCircleDimmedLayer(true);
                options.setToolbarTitle(getString(R.string.crop_image));// 设置标题 ;
                UCrop.of(originUri, desuri)
                        .withAspectRatio(1, 1) // 设置比例
                        .withOptions(options)
                        .start(this);
            }
            break;
            case 1: {
                // Request 1 is the rename from the popup; the current photo URL is sent back so
                // that only the name changes.
                mTeamGroupOperationPersenter.updateGroupInfo(mDocInfo.getPid(), res, mTeamGroupDetailsBean.getGroupPhotoUrl(), mGroupPid);
            }
            break;
            case 2: {
                // An empty notice is dropped; otherwise the notice is posted with an end time from
                // XTimeUtil.getNowTime(0, 0, 0, 0).
                if (!TextUtils.isEmpty(res)) {
                    XTimeUtil xTimeUtil = new XTimeUtil();
                    String endTime = xTimeUtil.getNowTime(0, 0, 0, 0);
                    mTeamGroupOperationPersenter.addGroupNotice(res, endTime, mGroupPid, mDocInfo.getPid(), 0);
                }
            }
            break;
            case UCrop.REQUEST_CROP: {
                Uri resultUri = UCrop.getOutput(data);
                // A crop error or a missing output Uri ends the flow with a toast, so no
                // compression or upload starts.
                if (resultCode == UCrop.RESULT_ERROR || resultUri == null) {
                    showToast(getString(R.string.cropped_a_problem_please_try_again));
                    break;
                }
                try {
                    // The file: Uri string is turned into a java.net.URI so File(URI) can open it;
                    // a malformed string raises URISyntaxException and shows the same crop error.
                    compressFile(new File(new URI(resultUri.toString())));
                } catch (URISyntaxException e) {
                    showToast(getString(R.string.cropped_a_problem_please_try_again));
                    e.printStackTrace();
                }
            }
            break;
            case UCrop.RESULT_ERROR: {
                showToast(getString(R.string.cropped_a_problem_please_try_again));
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering and cancelling the upload keeps EventBus and OSS callbacks from reaching a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (mOssAsyncTask != null) {
            mOssAsyncTask.cancel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu1:
                // Until details load the role is 0 and the menu does nothing; the popup gets true
                // only for the group creator (role 2).
                if (mUserCharacter != 0) {
                    mTeamGroupDetailsPop.showPop((mUserCharacter == 2));
                }
                break;
            case R.id.iv_team_member_more:
                TeamGroupMemberActivity.goIntent(this, mGroupPid);
                break;
            case R.id.iv_notice_more:
                TeamGroupNoticeActivity.goIntent(this, mGroupPid);
                break;
            case R.id.ll_medical_record_more:
                // The case list screen receives the viewer's role as well as the group id.
                TeamGroupCaseActivity.goIntent(this, mGroupPid, mUserCharacter);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopClick(int what) {
        switch (what) {
            case 1: { // 新增成员
                // The list is non-empty here, because psGroupDetails only stores records with at
                // least one member; the member ids are passed so the address book receives the
                // current members.
                List<TeamGroupDetailsBean.GroupUserListBean> groupUserList = mTeamGroupDetailsBean.getGroupUserList();
                int size = groupUserList.size();
                long[] pids = new long[size];
                for (int i = 0; i < groupUserList.size(); i++) {
                    pids[i] = groupUserList.get(i).getUserPid();
                }
                AddressBookActivity.goIntent(this, 4, mGroupPid, pids);
            }
            break;
            case 2: { // 更换封面
                if (EasyPermissions.hasPermissions(this, permissions)) {
                    // The token comes first; psOssToken then opens the picker, so the credentials
                    // are stored before any upload.
                    mAliossGetTokenPersenter.getOssToken();
                } else {
                    //没有权限，须申请
                    showToast(getString(R.string.please_grant_permission));
                    EasyPermissions.requestPermissions(this,
                            getString(R.string.please_grant_storage_and_camera_permissions), 9951, permissions);
                }
            }
            break;
            case 3: { // 群组更名
                // Request code 1, prefilled with the name shown on screen; the reply is handled in
                // onActivityResult case 1.
                InputActivity.goIntent(this, 1, getString(R.string.new_group_name), mTvGroupName.getText().toString(), false);
            }
            break;
            case 4: { // 退出群组
                // The creator gets different warning text, but both branches make the same
                // quitGroup call when confirmed.
                if (mUserCharacter == 2) {
                    showAlertDialog(getString(R.string.tips), getString(R.string.group_tips), getString(R.string.determine), getString(R.string.cancel),
                            (dialog, which) -> mTeamGroupOperationPersenter.quitGroup(mGroupPid, mDocInfo.getPid()), null, true);
                } else {
                    showAlertDialog(getString(R.string.tips), getString(R.string.sure_exit_group_), getString(R.string.determine), getString(R.string.cancel),
                            (dialog, which) -> mTeamGroupOperationPersenter.quitGroup(mGroupPid, mDocInfo.getPid()), null, true);

                }
            }
            break;
            case 5: { // 发布群公告
                // Request code 2 with an empty starting text; onActivityResult case 2 posts the
                // notice.
                InputActivity.goIntent(this, 2, getString(R.string.editorial_group_announcement), "", false);
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void psClearUnReadMessage() {

    }

    @Override
    public void psGroupDetails(TeamGroupDetailsBean mTeamGroupDetailsBean) {
        // A missing record or a group with no members is treated as invalid and the screen closes;
        // this also guarantees the member list that onPopClick case 1 reads.
        if (mTeamGroupDetailsBean == null || mTeamGroupDetailsBean.getGroupUserList() == null || mTeamGroupDetailsBean.getGroupUserList().size() < 1) {
            showToast(getString(R.string.invalid_group));
            finish();
            return;
        }
        this.mTeamGroupDetailsBean = mTeamGroupDetailsBean;
        // Old item views are cleared before a new adapter is attached, since this runs again on
        // every refresh event.
        mRvTeamMember.removeAllViews();
        // Creator takes priority over group type: a viewer who created a type-1 group gets 2, not
        // 3; only non-creators in type-1 groups get 3, and everyone else gets 1.
        if (mDocInfo.getPid() == mTeamGroupDetailsBean.getCreateUserPid()) {
            mUserCharacter = 2;
        } else if (mTeamGroupDetailsBean.getGroupType() == 1) {
            mUserCharacter = 3;
        } else {
            mUserCharacter = 1;
        }

        // Members are laid out five per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5, RecyclerView.VERTICAL, false);
        mRvTeamMember.setLayoutManager(gridLayoutManager);
        RvAdapterTeamGroupMember rvAdapterTeamGroupMember = new RvAdapterTeamGroupMember(this, mTeamGroupDetailsBean.getGroupUserList());
        mRvTeamMember.setAdapter(rvAdapterTeamGroupMember);

        // The cover is shown blurred at a fixed 300x300, and the placeholder stands in while it
        // loads or when it fails.
        GlideApp.with(this)
                .load(mTeamGroupDetailsBean.getGroupPhotoUrl())
                .transform(new BlurTransformation(10))
                .placeholder(R.mipmap.img_background_group)
                .error(R.mipmap.img_background_group)
                .override(300, 300)
                .into(mIvGroupImg);

        mTvGroupName.setText(mTeamGroupDetailsBean.getGroupName());
        mBarTvTitle.setText(mTeamGroupDetailsBean.getGroupName());
        StringBuilder info = new StringBuilder();
        info.append(getString(R.string.creat_time_));
        info.append(mTeamGroupDetailsBean.getCreateTime());
        mTvGroupInfo.setText(info);

        // Types 0, 1 and 2 map to labels; any other value leaves whatever text the view already
        // had.
        switch (mTeamGroupDetailsBean.getGroupType()) {
            case 0: {
                mTvGroupType.setText(getString(R.string.discussion_group));
            }
            break;
            case 1: {
                mTvGroupType.setText(getString(R.string.collaboration_group));
            }
            break;
            case 2: {
                mTvGroupType.setText(getString(R.string.community_group));
            }
            break;
        }
        // An empty notice shows a prompt to add one instead of blank text.
        if (TextUtils.isEmpty(mTeamGroupDetailsBean.getContent())) {
            mTvGroupNotice.setText(getString(R.string._click_add_group_announcement_));
        } else {
            mTvGroupNotice.setText(mTeamGroupDetailsBean.getContent());
        }
    }

    @Override
    public void psShowLoading(int what, boolean in) {
        // The request id is ignored; every request shares the same loading dialog.
        showLoadingDialog(in);
    }

    @Override
    public void psShowErrorMsg(int what, String msg) {
        showToast(msg);
        // Errors show both as a toast and in the loading layout, whose retry button reloads
        // details and cases.
        mLoadingFrameLayout.showError(msg);
    }

    @Override
    public void psOssToken(AliOssTokenBean ossTokenBean) {
        // Stored before the picker opens because upPictore reads it after the crop and compression
        // steps finish.
        mOssTokenBean = ossTokenBean;
        // Request code 0 is handled in onActivityResult, which passes the single JPEG or PNG
        // (picked or captured) to UCrop.
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .countable(false)//有序选择图片 true:显示数字
                .capture(true)//选择照片时，是否显示拍照
                .maxSelectable(1)//最大选择数量为1
                .theme(R.style.Matisse_Dracula)
                .addFilter(new MatisseFilter())
                .captureStrategy(new CaptureStrategy(true, "com.drasavia.doctor.fileprovider"))//参数1 true表示拍照存储在共有目录，false表示存储在私有目录；参数2与 AndroidManifest中authorities值相同
                .imageEngine(new MyGlideEngine())
                .forResult(0);
    }

    @Override
    public void psPatientCaseList(TeamGroupPatientCaseBean patientCaseListBean) {
        // No records shows the empty-state text, hides the "more" link and leaves the list as it
        // was.
        if (patientCaseListBean == null || patientCaseListBean.getRecords() == null || patientCaseListBean.getRecords().size() <= 0) {
            mTvMedicalRecordNull.setVisibility(View.VISIBLE);
            mLlMedicalRecordMore.setVisibility(View.GONE);
            return;
        }

        mRvMedicalRecord.removeAllViews();
        // Because 11 records were requested, more than 10 means further cases exist beyond what
        // fits here.
        mLlMedicalRecordMore.setVisibility(patientCaseListBean.getRecords().size() > 10 ? View.VISIBLE : View.GONE);

        // The adapter receives the viewer's role; tapping a case asks the operation presenter to
        // clear unread messages for that case's pid with type 1.
        RvAdapterTeamGroupMedicalRecord rvAdpaterMedicalRecord = new RvAdapterTeamGroupMedicalRecord(this, 0, mGroupPid, patientCaseListBean.getRecords(), mUserCharacter,
                new RvAdapterTeamGroupMedicalRecord.OnItemClickListener() {
                    @Override
                    public void onItemClick(long pid) {
                        mTeamGroupOperationPersenter.clearUnReadMessage(mGroupPid, pid, 1);
                    }
                });
        mRvMedicalRecord.setAdapter(rvAdpaterMedicalRecord);
    }

    @Override
    public void psUpdateGroupInfo(String groupName, String groupPhotoUrl) {
        // Updating the stored record keeps later edits consistent: a rename reuses its photo URL
        // and a cover upload reuses its name.
        showToast("已修改");
        mTeamGroupDetailsBean.setGroupName(groupName);
        mTeamGroupDetailsBean.setGroupPhotoUrl(groupPhotoUrl);
        mTvGroupName.setText(groupName);
        mBarTvTitle.setText(groupName);
        // This reload uses a different blur and no size override, unlike the first load in
        // psGroupDetails.
        GlideApp.with(this)
                .load(groupPhotoUrl)
                .transform(new BlurTransformation(25, 2))
                .placeholder(R.mipmap.img_background_group)
                .error(R.mipmap.img_background_group)
                .into(mIvGroupImg);
        // The new name and icon are broadcast so other screens listening on EventBus can refresh.
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.RF_TEAM_GROUP_NAME_ICON, groupName, groupPhotoUrl));
    }

    @Override
    public void psQuitGroup(long groupPid) {
        // The leave event is posted at once, while the finish is delayed by 500 ms.
        new Handler().postDelayed(this::finish, 500);
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.RF_TEAM_GROUP_LEAVE, groupPid));
    }

    @Override
    public void psAddGroupNotice(String content) {
        showToast(getString(R.string.corrected));
        mTvGroupNotice.setText(content);
        // Broadcasts the new notice with a text prefix, separate from the RF_TEAM_GROUP_NOTICE
        // event this screen itself handles.
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.EM_SEND_GROUP_NOTICE, "群公告：" + content));
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * 压缩图片文件
     *
     * @param filePath 文件绝对路径
     */
    private void compressFile(File filePath) {
        // The progress dialog is shown before the existence check, so that path also dismisses it.
        showProgressDialog(getString(R.string.image_processing), true);
        if (!filePath.exists()) {
            showToast(getString(R.string.unacquired_image_address));
            dismissProgressDialog();
            return;
        }

        // Luban compresses in the background once launch is called and reports through the
        // listener; success passes the compressed file on to the upload.
        Luban.getInstance(this).putGear(3).load(filePath).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                dismissProgressDialog();
                // The compression dialog is closed before upPictore opens its own upload dialog.
                upPictore(file.getPath());
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                showToast(getString(R.string.image_processing_failed_please_try_again));
            }
        }).launch();

    }


    // ---------------------------------------------------------------------------------------------

    /**
     * 调用Oss上传图片
     *
     * @param upFilePath
     */
    private void upPictore(String upFilePath) {
        // Uses the temporary credentials saved in psOssToken; the picker only opens from there, so
        // they are set by the time a cropped image reaches this point.
        AliOssUtil ossUtil = new AliOssUtil(this, mOssTokenBean.getAccessKeyId(), mOssTokenBean.getAccessKeySecret(), mOssTokenBean.getSecurityToken(),
                this::showToast);
        showProgressDialog(getString(R.string.uploading), true);

        // Debug builds upload to a separate folder; the object name is the current millisecond
        // time plus .jpg, and upload progress is ignored.
        mOssAsyncTask = ossUtil.upFile(BaseApplication.getInstance().isInDebugMode() ? "ic_test/" : "ic_user_icon/", System.currentTimeMillis() + ".jpg", upFilePath, (request, currentSize, totalSize) -> {
        }, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                dismissProgressDialog();
                File file = new File(upFilePath);
                // The compressed local copy is deleted once the upload succeeds.
                if (file.exists()) {
                    //删除该文件
                    file.delete();
                }
                Message msg = new Message();
                // The public URL is a fixed prefix plus the object key, and the Handler passes it
                // to updateGroupInfo.
                msg.obj = Const.ALL_PUBLIC_PATH + request.getObjectKey();
                mHandler.sendMessage(msg);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                showToast(getString(R.string.upload_failed));
                dismissProgressDialog();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagTeam event) {
        // A null event is ignored before its tag is read.
        if (event == null) return;
        switch (event.tag1) {
            case EventBusTagTeam.RF_TEAM_GROUP_NOTICE: {
                // For notice events tag2 holds the new notice text.
                String text = (String) event.tag2;
                mTvGroupNotice.setText(text);
            }
            break;
            case EventBusTagTeam.RF_TEAM_GROUP_DETAILS: {
                // 刷新群组信息
                mTeamGroupDetailsPersenter.selectGroupDetails(mGroupPid);
            }
            break;
            default:
                break;
        }
    }
}
