/*
 * Shows the logged-in doctor's contact list and, depending on an int "type" extra, either only
 * displays it or lets the user pick doctors. The picked doctors are used to create a new group, or
 * to add doctors to an existing group. initialization() reads the extras and switches the title
 * bar between display and selection mode, and doMoreInOnCreate() asks the address-book presenter
 * for the list. psSelectAddressBookListResult then filters, sorts by initial letter, wires the
 * side bar and group-header decoration, and installs the adapter, which reports the current
 * selection back into mDocList. The add button hands that list to the member presenter, whose
 * success callbacks close the screen.
 */
package com.drasavia.doctor.activity.team;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.team.RvAdapterAddressBookSelecter;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.AddressBookBean;
import com.drasavia.doctor.bean.TeamMafaGroupInfoBean;
import com.drasavia.doctor.bean.UserLoginBean;
import com.drasavia.doctor.mvp.team.AddressBookContract;
import com.drasavia.doctor.mvp.team.AddressBookPersenter;
import com.drasavia.doctor.mvp.team.TeamAdressBookMemberContract;
import com.drasavia.doctor.mvp.team.TeamAdressBookMemberPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTagTeam;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.decoration.GroupHeaderItemDecoration;
import com.drasavia.doctor.utils.view.rvdecoration.helper.SortHelper;
import com.drasavia.doctor.utils.view.rvdecoration.listener.OnSideBarTouchListener;
import com.drasavia.doctor.utils.view.rvdecoration.weiget.SideBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录 查看 选择界面
 */

public class AddressBookActivity extends BaseActivity implements View.OnClickListener, AddressBookContract.View, TeamAdressBookMemberContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.sidebar)
    SideBar mSidebar;
    @BindView(R.id.tv_group)
    TextView mTvGroup;
    @BindView(R.id.tv_add)
    TextView mTvAdd;
    @BindView(R.id.tv_initial)
    TextView mTvInitial;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;

    /**
     * c1 and cant_click switch the add button's background between its "has selection" and
     * "nothing selected" states.
     */
    @BindColor(R.color.c1)
    int c1;
    @BindColor(R.color.cant_click)
    int cant_click;
    @BindColor(R.color.c2)
    int c2;

    /**
     * 设置类型 是显示还是添加选择
     */
    private int mType;
    /**
     * Stays -1 when the extra is absent. Type 4 treats -1 as invalid input and closes.
     */
    private long mGroupId;
    /**
     * True for types 2, 3 and 4; false for type 1 and for any other value, including the -1
     * default.
     */
    private boolean mIsSelecte;
    private UserLoginBean mDocInfo;
    /**
     * The most recent selection reported by the adapter. It is null until the first report, and
     * set back to null whenever the list is reloaded in selection mode.
     */
    private List<Long> mDocList;
    /**
     * Pids of doctors to leave out of the list. They are filtered out only when type is 4.
     */
    private long[] mDocPids;

    private AddressBookPersenter mAddressBookPersenter;
    private GroupHeaderItemDecoration mGroupHeaderItemDecoration;
    private TeamAdressBookMemberPersenter mTeamAdressBookMemberPersenter;

    public static void goIntent(Context context, int type, long groupId) {
        // The cast selects the array form of the varargs parameter, so the docPids extra is a null
        // array rather than an empty one.
        goIntent(context, type, groupId, (long[]) null);
    }

    /**
     * @param type    1 纯展示 2  团队创建时，选择医生 3 邀请医生进入当前团队 4 邀请新的医生进入当前群
     */
    public static void goIntent(Context context, int type, long groupId, long... docPids) {

        Intent intent = new Intent(context, AddressBookActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("groupId", groupId);
        intent.putExtra("docPids", docPids);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_address_book);
    }

    @Override
    protected void initialization() {
        EventBus.getDefault().register(this);
        Intent intent = getIntent();
        // A missing type extra gives -1, which falls to the default branch and behaves like type
        // 1.
        mType = intent.getIntExtra("type", -1);
        mGroupId = intent.getLongExtra("groupId", -1);
        mDocPids = intent.getLongArrayExtra("docPids");// 这个参数 只在 type==4 的时候使用 【邀请新的医生进入当前群】
        switch (mType) {
            case 1:
                mIsSelecte = false;
                break;
            case 2:
                mIsSelecte = true;
                break;
            case 3:
                mIsSelecte = true;
                break;
            case 4:
                mIsSelecte = true;
                // finish() does not return from this method; the setup below it still runs before
                // the activity closes.
                if (mGroupId == -1) {// 如果传递过来的组id  为 -1 那就是传递参数有问题 报错
                    showToast(getString(R.string.group_info_abnormal));
                    finish();
                }
                break;
            default:
                mIsSelecte = false;
                break;
        }

        // Selection mode shows the add button and hides the add-colleague menu and the group
        // entry. Display mode does the reverse and sets the menu icon.
        if (mIsSelecte) {
            mBarTvTitle.setText(getString(R.string.select_staff));
            mTvAdd.setVisibility(View.VISIBLE);
            mBarIvMenu1.setVisibility(View.GONE);
            mTvGroup.setVisibility(View.GONE);
        } else {
            mBarTvTitle.setText(getString(R.string.ab));
            mTvAdd.setVisibility(View.GONE);
            mBarIvMenu1.setImageResource(R.mipmap.ic_add_colleague);
            mTvGroup.setVisibility(View.VISIBLE);
        }


        // The logged-in doctor loaded from preferences. Its pid keys every list request and the
        // add-member call.
        mDocInfo = SPreferencesUtil.getInstance(this).getDocInfo();

        mAddressBookPersenter = new AddressBookPersenter(this, this);
        mGroupHeaderItemDecoration = new GroupHeaderItemDecoration(this);
        mTeamAdressBookMemberPersenter = new TeamAdressBookMemberPersenter(this, this);

    }

    @Override
    protected void bindEvent() {
        // The large initial-letter overlay stays hidden until the side bar is touched.
        mTvInitial.setVisibility(View.GONE);
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mTvAdd.setOnClickListener(this);
        mTvGroup.setOnClickListener(this);


        // Retrying from the error view issues the same list request again.
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mAddressBookPersenter.selectAddressBookList(mDocInfo.getPid());
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mAddressBookPersenter.selectAddressBookList(mDocInfo.getPid());
        // The side bar handler casts this manager back to LinearLayoutManager to jump to a letter,
        // so it must stay a LinearLayoutManager.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initialization(), so team events stop reaching this screen
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.tv_group:
                MyTeamGroupActivity.goIntent(this, 0L, false, null);
                break;
            case R.id.bar_iv_menu1:
                TeamAddActivity.goIntent(this);
                break;
            case R.id.tv_add:
                // Also catches mDocList being null, which happens before the first pick and after
                // a reload clears the selection.
                if (mDocList == null || mDocList.size() < 1) {
                    showToast(getString(R.string.please_select_group_member));
                    return;
                }

                creatGroup();// 创建群组
                break;
        }
    }

    /**
     * 创建群组
     */
    private void creatGroup() {

        // Types 2 and 3 both create a group with -1L and an empty string, differing only in the
        // second argument (0 or 1). Type 4 adds the selection to mGroupId on behalf of the current
        // doctor. Type 1 and any unlisted type do nothing.
        switch (mType) {
            case 1:
                return;
            case 2:
                mTeamAdressBookMemberPersenter.createGroup(-1L, 0, "", mDocList);
                break;
            case 3:
                mTeamAdressBookMemberPersenter.createGroup(-1L, 1, "", mDocList);
                break;
            case 4:
                mTeamAdressBookMemberPersenter.addGroupMember(mDocInfo.getPid(), mGroupId, mDocList);// 添加组成员 将选中的人拉进群
                break;
        }
    }

    /**
     * 通讯录获取 医生成功
     */
    @Override
    public void psSelectAddressBookListResult(List<AddressBookBean> list) {

        // On an empty or null result the adapter and decoration from any earlier load are left as
        // they were; only the no-data view is shown and the side bar is hidden.
        if (list == null || list.size() <= 0) {
            mLoadingframelayout.showNoData(getString(R.string.no_ab));
            mSidebar.setVisibility(View.GONE);
            return;
        }

        // For type 4, each contact whose pid appears in mDocPids is removed through the iterator,
        // so removal during iteration is allowed. For example, contacts with pids 5, 7 and 9 and
        // mDocPids {7} leave 5 and 9.
        if (mType == 4 && mDocPids != null && mDocPids.length > 0) {
            for (Iterator<AddressBookBean> iterator = list.iterator(); iterator.hasNext(); ) {
                AddressBookBean d = iterator.next();
                for (long temp : mDocPids) {
                    if (temp == d.getUserPid()) {
                        iterator.remove();
                    }
                }
            }

            // If filtering removes everyone, every contact is already in the group, so a different
            // no-data message is shown.
            if (list.size() < 1) {
                mLoadingframelayout.showNoData(getString(R.string.all_contact_in_ab));
                mSidebar.setVisibility(View.GONE);
                return;
            }
        }

        mRecyclerView.removeAllViews();

        // 移除旧的header 装饰器
        mRecyclerView.removeItemDecoration(mGroupHeaderItemDecoration);


        mSidebar.setVisibility(View.VISIBLE);

        // The sort key is the contact's name, with "#" used for a null or empty name so such
        // entries still get a letter group.
        SortHelper<AddressBookBean> sortHelper = new SortHelper<AddressBookBean>() {
            @Override
            public String sortField(AddressBookBean addressBookBean) {
                return TextUtils.isEmpty(addressBookBean.getName()) ? "#" : addressBookBean.getName();
            }
        };

        // Tags are computed from the already sorted list, and that same list goes to the adapter,
        // so side-bar positions line up with adapter positions.
        sortHelper.sortByLetter(list);
        List<String> tags = sortHelper.getTags(list);


        mSidebar.setOnSideBarTouchListener(tags, new OnSideBarTouchListener() {
            @Override
            public void onTouch(String letter, int position) {
                mTvInitial.setVisibility(View.VISIBLE);
                mTvInitial.setText(letter);
                // A position of -1 means the touched letter has no contacts, so only the overlay
                // changes. Otherwise scrollToPositionWithOffset with offset 0 pins the group's
                // first item to the top, which scrollToPosition alone does not guarantee.
                if (position != -1) {
                    mRecyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
                    if (mLayoutManager != null) {
                        mLayoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onTouchEnd() {
                mTvInitial.setVisibility(View.GONE);
            }
        });

        RvAdapterAddressBookSelecter adapterAddressAdapter = new RvAdapterAddressBookSelecter(this, list, mIsSelecte);
        mRecyclerView.setAdapter(adapterAddressAdapter);
        // Reconfigures the shared decoration with this load's tags and styling before re-adding
        // it, with the floating header turned off.
        mRecyclerView.addItemDecoration(mGroupHeaderItemDecoration.setTags(tags)
                .setGroupHeaderHeight(30)
                .setGroupHeaderLeftPadding(15)
                .setGroupHeaderColor(getResources().getColor(R.color.c3))
                .setGroupHeaderTextColor(getResources().getColor(R.color.c6))
                .setGroupHeaderTextSize(14)
                .showSuspensionGroupHeader(false));


        // Any previous selection is dropped because a new adapter has just replaced the old one.
        // The button is reset to its empty label and disabled colour.
        if (mIsSelecte) {
            if (mDocList != null) {
                mDocList = null;
                mTvAdd.setText(getString(R.string.add));
                mTvAdd.setBackgroundColor(cant_click);
            }
            adapterAddressAdapter.setDocSelectListener(new RvAdapterAddressBookSelecter.OnDocSelectorListener() {
                @Override
                public void docList(List<Long> docList) {
                    if (mDocList == null) {
                        mDocList = new ArrayList<>();
                    }

                    mDocList = docList;
                    // An empty selection restores the plain label and the cant_click colour.
                    // Otherwise the add_ format string gets the count, for example 3 picked
                    // doctors fills it with 3, and the background turns c1.
                    if (mDocList.size() < 1) {
                        mTvAdd.setText(getString(R.string.add));
                        mTvAdd.setBackgroundColor(cant_click);
                    } else {
                        mTvAdd.setText(String.format(getString(R.string.add_), mDocList.size()));
                        mTvAdd.setBackgroundColor(c1);
                    }

                }
            });
        }


    }

    /**
     * 邀请群成员成功，关闭当前界面
     */
    @Override
    public void psAddGroupMemberResult() {
        showToast(getString(R.string.add_successful));
        // Other EventBus subscribers receive RF_TEAM_GROUP_DETAILS so they can refresh the group
        // details before this screen closes.
        EventBus.getDefault().post(new EventBusTagTeam(EventBusTagTeam.RF_TEAM_GROUP_DETAILS));
        finish();
    }

    /**
     * 创建群成功 关闭
     */
    @Override
    public void psCreateGroupResult(TeamMafaGroupInfoBean result) {
        finish();
    }

    @Override
    public void psShowLoading(int dataStatus, boolean show) {
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int dataStatus, String msg) {
        showToast(msg);
    }

    /*
    收到 7000 事件时，刷新联系人列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis2(EventBusTagTeam eventBusTeam) {
        // Only APP_TO_FOREGROUND is acted on; other tags are ignored. The reload goes through the
        // same result callback, so any current selection is cleared.
        if (eventBusTeam == null) return;

        switch (eventBusTeam.tag1) {
            case EventBusTagTeam.APP_TO_FOREGROUND:
                mAddressBookPersenter.selectAddressBookList(mDocInfo.getPid());
                break;
        }
    }
}
