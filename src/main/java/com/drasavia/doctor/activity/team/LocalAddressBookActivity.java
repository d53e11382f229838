/*
 * Reads the phone's contacts, sends their numbers to a presenter to be matched against registered
 * doctors, and lists the results grouped by the first letter of the local name.
 * getLocalAddressBook first checks READ_CONTACTS. When the permission is missing it asks through
 * EasyPermissions, whose callbacks either restart the load or close the screen. Matched entries
 * return in psMatchingPhoneNumberResult, which sorts them and wires the list, the letter sidebar
 * and the group headers to one shared tag list. From a row the user can open a doctor's profile,
 * add a doctor as a contact, or invite a non-member by SMS. Each success reloads the whole list.
 */
package com.drasavia.doctor.activity.team;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.zenlenix.utils.RegularExpUtils;
import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.team.RvAdapterAddressBook;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.LocalAB;
import com.drasavia.doctor.bean.LocalAddressBookBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.team.AddContactsContract;
import com.drasavia.doctor.mvp.team.AddContractsPersenter;
import com.drasavia.doctor.mvp.team.LocalAddressBookContract;
import com.drasavia.doctor.mvp.team.LocalAddressBookPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.permission.GoPermissionsSetting;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.decoration.GroupHeaderItemDecoration;
import com.drasavia.doctor.utils.view.rvdecoration.helper.SortHelper;
import com.drasavia.doctor.utils.view.rvdecoration.listener.OnSideBarTouchListener;
import com.drasavia.doctor.utils.view.rvdecoration.weiget.SideBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 本地通讯录
 */
public class LocalAddressBookActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,
                                                                    LocalAddressBookContract.View,View.OnClickListener,
                                                                    AddContactsContract.View,
                                                                    AddContactsContract.View2{
    private UserLoginBean mDocInfo;
    private LocalAddressBookPersenter mBookPersenter;
    private AddContractsPersenter mAddContractsPersenter;
    /**
     * One decoration instance is kept for the screen's life, so each reload can remove it before
     * adding it back.
     */
    private GroupHeaderItemDecoration mGroupHeaderItemDecoration;

    // 手机联系人
    public static final String NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
    /**
     * Columns of the phone-number table in the contacts provider; phoneUri is that table's content
     * URI.
     */
    public static final String NUM = ContactsContract.CommonDataKinds.Phone.NUMBER;
    private Uri phoneUri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;

    /**
     * Permission group checked by hasPermissions and requested on denial, and also the set that
     * onPermissionsDenied tests for a permanent refusal.
     */
    private String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};

    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.sidebar)
    SideBar mSidebar;
    @BindView(R.id.tv_initial)
    TextView mTvInitial;
    @BindView(R.id.loadingFrameLayout)
    LoadingFrameLayout mLoadingFrameLayout;

    public static void goIntent(Context context){
        Intent intent = new Intent(context,LocalAddressBookActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_local_address_book);
    }

    @Override
    protected void initialization() {

        mBarTvTitle.setText(getString(R.string.local_ab));
        // 获取登录信息
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        mBookPersenter = new LocalAddressBookPersenter(this,this);
        // Passes itself for the third argument as well, since this activity implements both
        // AddContactsContract.View and View2.
        mAddContractsPersenter = new AddContractsPersenter(this,this,this);
        // 标题组
        mGroupHeaderItemDecoration = new GroupHeaderItemDecoration(this);

    }

    @Override
    protected void bindEvent() {
        // The big initial letter stays hidden until the sidebar is touched.
        mTvInitial.setVisibility(View.GONE);

        mBarIvBack.setOnClickListener(this);
        // Tapping the loading layout's error view reruns the full read-and-match flow.
        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                getLocalAddressBook();
            }
        });

    }

    @Override
    protected void doMoreInOnCreate() {
        // 获取本地通讯录
        getLocalAddressBook();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(manager);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied below.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode,permissions,grantResults,this);
    }

    /**
     * 获取本地通讯录
     */
    private void getLocalAddressBook(){

        // With the permission granted, rows are read from the contacts provider. Without it the
        // permission is requested with code 9951 and the rationale string, and the load is retried
        // only from onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this,permissions)){

            List<LocalAB> localABList = new ArrayList<>();

            ContentResolver resolver = getContentResolver();
            // 获取手机联系人
            Cursor phoneCursor = resolver.query(phoneUri,
                    new String[]{NUM, NAME},
                    null, null, null);

            // query may return null, in which case the list stays empty and the no-data view is
            // shown.
            if (phoneCursor != null) {
                // For each row, the number is reduced with RegularExpUtils.getNumbers, and only
                // rows where that leaves a non-empty string are kept, paired with the display
                // name. The same contact can appear more than once if it has several numbers.
                while (phoneCursor.moveToNext()) {
                    //得到手机号码
                    String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(NUM));
                    //得到联系人名称
                    String contactName = phoneCursor.getString(phoneCursor.getColumnIndex(NAME));
                    // 过滤掉非手机号
                    String number = RegularExpUtils.getNumbers(phoneNumber);
                    if(!TextUtils.isEmpty(number)){
                        localABList.add(new LocalAB(contactName,number));
                    }
                }
                // 关闭读取
                phoneCursor.close();
            }

            // No usable number means no request is sent; the no-data view is shown directly.
            if(localABList.size()<=0){
                mLoadingFrameLayout.showNoData(getString(R.string.no_ab));
                return;
            }

            // The logged-in doctor's pid goes with the local list; the matched result comes back
            // in psMatchingPhoneNumberResult.
            mBookPersenter.matchingPhoneNumber(mDocInfo.getPid(),localABList);

        }else{
            EasyPermissions.requestPermissions(this,
                    getString(R.string.permission_tips3),
                    9951,
                    permissions);
        }
    }

    @Override
    public void psMatchingPhoneNumberResult(List<LocalAddressBookBean> list) {

        // The previous decoration is removed before it is added again below. Without this, each
        // reload after an add or invite would stack another copy and draw the headers twice.
        mRecyclerview.removeAllViews();
        mRecyclerview.removeItemDecoration(mGroupHeaderItemDecoration);

        // A null or empty result shows the no-data view and leaves the list with no adapter
        // change.
        if(list==null||list.size()<=0){
            mLoadingFrameLayout.showNoData(getString(R.string.no_ab));
            return;
        }
        // Sorting uses the local contact name, with "#" standing in for an empty one, so nameless
        // contacts share the "#" group.
        SortHelper<LocalAddressBookBean> sortHelper = new SortHelper<LocalAddressBookBean>() {
            @Override
            public String sortField(LocalAddressBookBean localAddressBookBean) {
                return TextUtils.isEmpty(localAddressBookBean.getLocalName())?"#":localAddressBookBean.getLocalName();
            }
        };
        // 按首字母排序
        sortHelper.sortByLetter(list);

        // The same tag list feeds both the sidebar and the group headers, so the sidebar sections
        // and the drawn headers use the same tags.
        List<String> sortTagList = sortHelper.getTags(list);
        OnSideBarTouchListener onSideBarTouchListener = new OnSideBarTouchListener() {
            @Override
            public void onTouch(String ch, int sectionIndex) {

                mTvInitial.setVisibility(View.VISIBLE);
                mTvInitial.setText(ch);

                // When sectionIndex is -1 only the letter is shown and the list does not move.
                // Otherwise scrollToPositionWithOffset with offset 0 puts the first item of that
                // section at the top of the list, which scrollToPosition alone does not promise.
                if (sectionIndex != -1) {
                    mRecyclerview.scrollToPosition(sectionIndex);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerview.getLayoutManager();

                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(sectionIndex, 0);
                    }
                }
            }

            @Override
            public void onTouchEnd() {
                // Lifting the finger hides the big letter again.
                mTvInitial.setVisibility(View.GONE);

            }
        };
        // 设置触摸事件
        mSidebar.setOnSideBarTouchListener(sortTagList, onSideBarTouchListener);
        
        // A new adapter is created on every result, replacing the previous one.
        RvAdapterAddressBook adapter = new RvAdapterAddressBook(this,list);
        mRecyclerview.setAdapter(adapter);

        // 设置组头标
        mGroupHeaderItemDecoration.setTags(sortTagList)
                // 设置组头的高度
                .setGroupHeaderHeight(30)
                .setGroupHeaderLeftPadding(15)
                // 设置组头的背景颜色
                .setGroupHeaderColor(getResources().getColor(R.color.c3))
                // 设置组头的文本颜色
                .setGroupHeaderTextColor(getResources().getColor(R.color.c6))
                // 设置组头的文本大小
                .setGroupHeaderTextSize(14)
                // 不显示悬浮的组头
                .showSuspensionGroupHeader(false);

        // Header height 30, left padding 15 and text size 14 are passed to the decoration as plain
        // numbers.
        mRecyclerview.addItemDecoration(mGroupHeaderItemDecoration);

        // Row actions come back through this listener. Profile opens DoctorInfoActivity, while
        // adding or inviting each asks for confirmation first, with no action on cancel.
        adapter.setOnUserOperationListener(new RvAdapterAddressBook.OnUserOperationListener() {
            @Override
            public void docInfo(long userPid) {
                DoctorInfoActivity.goIntent(LocalAddressBookActivity.this,userPid);
            }

            @Override
            public void addContracts(String localName,long userPid) {
                // 弹出确认框
                showAlertDialog(getString(R.string.tips),
                        getString(R.string.nee_add_doc_to_friend_),
                        getString(R.string.determine),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            // 添加
                            mAddContractsPersenter.addContracts(userPid);
                        },null,true);
            }

            // The invitation sends the logged-in doctor's pid with the contact's local phone
            // number; the local name is not used.
            @Override
            public void invitationDoc(String localName,String localPhone) {
                // 弹出确认框
                showAlertDialog(getString(R.string.tips),
                        getString(R.string.sent_sms_notice_friend_add_mafa),
                        getString(R.string.determine),
                        getString(R.string.cancel),
                        (dialog, which) -> {
                            // 推荐添加
                            mAddContractsPersenter.invitationDoc(mDocInfo.getPid(),localPhone);
                        },null,true);
            }
        });

    }

    /**
     * After an add, the list is reloaded so the row's state updates. APP_TO_FOREGROUND is posted
     * so other listeners can refresh.
     */
    @Override
    public void psAddContractsResult() {
        showToast(getString(R.string.add_mafa_ab_successful));
        // 重新获取数据刷新界面
        getLocalAddressBook();
        // 通知通讯录刷新
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.APP_TO_FOREGROUND));
    }

    /**
     * After an invitation, only the list is reloaded; no event is posted.
     */
    @Override
    public void psInvitationDocResult() {
        showToast(getString(R.string.invitation_message_sent));
        // 重新获取数据
        getLocalAddressBook();
    }

    /**
     * Called once the permission requested in getLocalAddressBook is granted, which restarts the
     * load.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // 请求到权限后获取本地通讯录
        getLocalAddressBook();
    }

    /**
     * A plain refusal closes the screen. A permanent one shows a dialog offering the system
     * settings page, where choosing cancel also closes the screen.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        showToast(getString(R.string.primission_tips5));
        if(EasyPermissions.somePermissionPermanentlyDenied(this, perms)){
            showAlertDialog(getString(R.string.tips),
                    getString(R.string.permission_tips6),
                    getString(R.string.go_to_open),
                    getString(R.string.cancel),
                    (dialog, which) -> new GoPermissionsSetting(LocalAddressBookActivity.this).jumpPermissionPage(),
                    (dialog, which) -> {
                        finish();
                    },false);
        }else{
            finish();
        }
    }

    @Override
    public void psShowLoading(int code, boolean show) {
        showLoadingDialog(show);
    }

    /**
     * Every error is toasted; code 7 also puts the loading layout into its error state, from which
     * a tap retries the load.
     */
    @Override
    public void psShowErrorMsg(int code, String msg) {
        showToast(msg);
        if(code==7){
            mLoadingFrameLayout.showError(msg);
        }
    }
}
