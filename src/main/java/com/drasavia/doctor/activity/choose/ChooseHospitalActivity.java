/*
 * Lets the user pick a place or hospital at one of three levels passed in through goIntent. Level
 * 0 loads a top list through the presenter, adds the located city and four fixed popular cities in
 * front, and draws group headers over the rows. Levels 1 and 2 load records by area code, with
 * level 2 also filtered by a parent id, and show them with a city adapter. The activity stays
 * registered on EventBus while alive. A hospital name typed on the input screen is posted as an
 * event, and receiving that event closes this screen.
 */
package com.drasavia.doctor.activity.choose;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.InputActivity;
import com.drasavia.doctor.adapter.RvAdapterChoosePlace;
import com.drasavia.doctor.adapter.RvAdapterChoosePlaceCity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.ChoosePlace2Bean;
import com.drasavia.doctor.bean.ChoosePlaceBean;
import com.drasavia.doctor.mvp.choose.ChoosePlaceContract;
import com.drasavia.doctor.mvp.choose.ChoosePlacePersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.rvdecoration.decoration.GroupHeaderItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public class ChooseHospitalActivity extends BaseActivity implements View.OnClickListener, ChoosePlaceContract.View, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingframelayout;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private ChoosePlacePersenter mChoosePlacePersenter;
    /**
     * Holds 0, 1 or 2, read from the intent; any other value makes doMoreInOnCreate load nothing.
     */
    private int mLevel;
    /**
     * Used only by level 2; level 1 passes 0L in its place.
     */
    private long mCityPid;
    private int mAreaCode;
    private GroupHeaderItemDecoration mGroupHeaderItemDecoration;
    /**
     * Holds one header tag per list row, index-aligned with the rows built in psPlace1.
     */
    private List<String> mStringList = new ArrayList<>();

    /**
     * Label for the located-city row; level 0 replaces it from preferences before the list loads.
     */
    private String mCity = "\u65e0";

    /**
     * Starts the screen with startActivity, so this method returns no result to the caller.
     */
    public static void goIntent(Context context, int level, long pid, int areacode) {
        Intent intent = new Intent(context, ChooseHospitalActivity.class);
        intent.putExtra("level", level);
        intent.putExtra("cityPid", pid);
        intent.putExtra("areaCode", areacode);
        context.startActivity(intent);
    }

    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_choose_hospital);
    }

    @Override
    protected void initialization() {
        // Registered here and unregistered in onDestroy, so refreshThis receives events only while
        // the activity exists.
        EventBus.getDefault().register(this);
        mBarTvTitle.setText(getString(R.string.select_hostipal));
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);
        Intent intent = getIntent();
        mLevel = intent.getIntExtra("level", 0);
        mCityPid = intent.getLongExtra("cityPid", 0);
        mAreaCode = intent.getIntExtra("areaCode", 0);
        mChoosePlacePersenter = new ChoosePlacePersenter(this, this);
        mGroupHeaderItemDecoration = new GroupHeaderItemDecoration(this);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mLoadingframelayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                // Retry repeats the whole load for the current level, including the location read.
                doMoreInOnCreate();
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        initLocation();
        switch (mLevel) {
            case 0:
                // For level 0, the located city stored in preferences, or the "no" string when
                // none is stored, becomes the first row.
                mCity = (String) SPreferencesUtil.getInstance(this).getParam(SpKey.LOCATION_CITY, getString(R.string.no));
                mChoosePlacePersenter.getPlace1();
                break;
            case 1:
                mChoosePlacePersenter.getPlace2(1, 55, 0L, mAreaCode, "");
                break;
            case 2:
                mChoosePlacePersenter.getPlace2(1, 55, mCityPid, mAreaCode, "");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result with no data is ignored; any result with data is treated as a
        // hospital name, whatever its request code.
        if (data == null) return;
        String text = data.getStringExtra("text");
        // This event also reaches refreshThis in this activity, which finishes the screen.
        EventBus.getDefault().post(new EventBusTag(EventBusTag.DATA_CHOOSE_PLACE_HOSPITAL_NAME, text));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_menu1:
                FindHospitalActivity.goIntent(this);
                break;
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void psShowLoading(int p, boolean show) {
        showLoadingDialog(show);
    }

    @Override
    public void psShowErrorMsg(int p, String errorMsg) {
        mLoadingframelayout.showError(errorMsg);
    }

    @Override
    public void psPlace1(List<ChoosePlaceBean> places) {
        if (mRecyclerview != null) {
            // Clears the old rows, decoration and tags so that a retry does not add a second
            // decoration or keep stale tags.
            mRecyclerview.removeAllViews();
            mRecyclerview.removeItemDecoration(mGroupHeaderItemDecoration);
            mStringList.clear();
        }
        // Each insert goes to index 0, so the final order is the located city, then Beijing,
        // Shanghai, Guangzhou and Shenzhen, then the server's places; the list passed in must be
        // mutable.
        places.add(0, new ChoosePlaceBean(0, 0, getString(R.string.shenzhen_city), "", null));
        places.add(0, new ChoosePlaceBean(0, 0, getString(R.string.guangzhou_city), "", null));
        places.add(0, new ChoosePlaceBean(0, 0, getString(R.string.shanghai_city), "", null));
        places.add(0, new ChoosePlaceBean(0, 0, getString(R.string.beijing_city), "", null));
        places.add(0, new ChoosePlaceBean(0, 0, mCity, "", null));
        RvAdapterChoosePlace rvAdapterChoosePlace = new RvAdapterChoosePlace(this, places);
        mRecyclerview.setAdapter(rvAdapterChoosePlace);
        // Tags are one "positioning" tag, then four "popular" tags for the fixed cities, then
        // "all" for every server place.
        mStringList.add(getString(R.string.positioning_city));
        mStringList.add(getString(R.string.popular));
        mStringList.add(getString(R.string.popular));
        mStringList.add(getString(R.string.popular));
        mStringList.add(getString(R.string.popular));
        // places.size() - 5 is the number of server places. For example, 12 server places give 17
        // rows and 1 + 4 + 12 = 17 tags.
        for (int i = 0; i < places.size() - 5; i++) {
            mStringList.add(getString(R.string.all));
        }
        // Each setter returns the decoration itself, so it is fully configured before being added.
        mRecyclerview.addItemDecoration(mGroupHeaderItemDecoration.setTags(mStringList).setGroupHeaderHeight(30)
                .setGroupHeaderLeftPadding(15).setGroupHeaderColor("#FFEEEEEE").setGroupHeaderTextColor("#FF999999")
                .setGroupHeaderTextSize(12).showSuspensionGroupHeader(false)
        );
    }

    @Override
    public void psPlace2(ChoosePlace2Bean choosePlace2Bean) {
        // Null and empty records are treated alike. Level 1 shows a plain no-city message. Level 2
        // offers a tap that opens InputActivity with request code 1001, and the typed name returns
        // through onActivityResult.
        if (choosePlace2Bean.getRecords() == null || choosePlace2Bean.getRecords().size() == 0) {
            if (mLevel == 1) {
                mLoadingframelayout.showNoData(getString(R.string.no_city));
            } else {
                mLoadingframelayout.showNoData(getString(R.string.no_hospital_click_to_add_hospital), 5, 11, () -> InputActivity.goIntent(this, 1001, getString(R.string.please_fillin_hostipal_name), "", false));

            }
            return;
        }

        // The adapter receives this activity twice, as context and as the presenter view, plus the
        // level.
        RvAdapterChoosePlaceCity rvAdapterChoosePlace =
                new RvAdapterChoosePlaceCity(this, this, mLevel, choosePlace2Bean.getRecords());
        mRecyclerview.setAdapter(rvAdapterChoosePlace);
    }


    private void initLocation() {
        String city = (String) SPreferencesUtil.getInstance(this).getParam(SpKey.LOCATION_CITY, getString(R.string.no));
        if (!city.equals("\u65e0")) {
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        initLocation();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag message) {
        // Any event with this tag closes the screen, including the one posted from
        // onActivityResult; MAIN delivery runs finish on the main thread.
        if (message == null) return;
        if (message.tag1 == EventBusTag.DATA_CHOOSE_PLACE_HOSPITAL_NAME) {
            finish();
        }
    }
}
