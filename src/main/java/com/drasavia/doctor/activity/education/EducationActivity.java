/*
 * Shows health-knowledge articles as swipeable tabs, one tab per category. The category list is
 * requested from NewsMsgListPersenter on create and again from the error layer's retry.
 * psMessageCategoryList then builds the pager and the tab strip from that list. Each page is an
 * EducationFragment given its category's pid, and the toolbar search icon opens
 * SearchEducationActivity.
 */
package com.drasavia.doctor.activity.education;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.NewsMsgListBean;
import com.drasavia.doctor.bean.NewsMsgTypeBean;
import com.drasavia.doctor.fragment.EducationFragment;
import com.drasavia.doctor.mvp.message.NewsMsgListContract;
import com.drasavia.doctor.mvp.message.NewsMsgListPersenter;
import com.drasavia.doctor.utils.view.LoadingFrameLayout;
import com.drasavia.doctor.utils.view.mytablayout.SlidingTabLayout;

import java.util.List;

/**
 * 健康知识
 */
public class EducationActivity extends BaseActivity implements View.OnClickListener,
        NewsMsgListContract.View {

    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.bar_iv_menu_1)
    ImageView mBarIvMenu1;
    @BindView(R.id.loadingframelayout)
    LoadingFrameLayout mLoadingFrameLayout;
    @BindView(R.id.slidingtablayout)
    SlidingTabLayout mSlidingtablayout;
    @BindView(R.id.iv_control)
    ImageView mIvControl;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    /**
     * Created in initialization. Both doMoreInOnCreate and the error-layer retry call through it.
     */
    private NewsMsgListPersenter mNewsMsgListPersenter;

    public static void goIntent(Context context) {
        context.startActivity(new Intent(context, EducationActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_education);
    }

    @Override
    protected void initialization() {
        mBarTvTitle.setText(getString(R.string.heart_knowledge));
        // The first toolbar menu icon is repurposed as a search button that opens
        // SearchEducationActivity.
        mBarIvMenu1.setImageResource(R.mipmap.ic_search);

        mNewsMsgListPersenter = new NewsMsgListPersenter(this, this);
        // Keeps the loading layer in its loading state until the category list or an error
        // arrives.
        mLoadingFrameLayout.show();
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
        mBarIvMenu1.setOnClickListener(this);
        mIvControl.setOnClickListener(this);

        // Retrying from the error layer repeats the same category request.
        mLoadingFrameLayout.setErrorClickListener(new LoadingFrameLayout.OnErrorClickListener() {
            @Override
            public void onLoadingLayoutRefresh() {
                mNewsMsgListPersenter.messageCategoryList();
            }
        });
    }

    @Override
    protected void doMoreInOnCreate() {
        mNewsMsgListPersenter.messageCategoryList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
            case R.id.bar_iv_menu_1:
                SearchEducationActivity.goIntent(this);
                break;
            case R.id.iv_control:
                break;


        }
    }

    @Override
    public void psMessageCategoryList(List<NewsMsgTypeBean> newsMsgTypeBean) {
        // A null or empty category list shows the no-data message, and no pager is built.
        if (newsMsgTypeBean == null || newsMsgTypeBean.size() < 1) {

            mLoadingFrameLayout.showNoData(getString(R.string.no_nifomation_msg));
        } else {

            // Clears the loading layer so the pager behind it can show.
            mLoadingFrameLayout.clear();

            // Each successful load sets a fresh adapter over the returned categories.
            mViewpager.setAdapter(new FPagerAdapter(getSupportFragmentManager(), newsMsgTypeBean));

            // Attached after setAdapter, so the tab strip is bound to a pager that already has its
            // pages.
            mSlidingtablayout.setViewPager(mViewpager, false, false);

            // A limit of 20 keeps up to 20 pages on each side of the current one alive. Moving
            // among that many categories therefore does not recreate their fragments' views.
            mViewpager.setOffscreenPageLimit(20);
        }
    }

    @Override
    public void psShowErrorMsg(int type, String msg) {
        mLoadingFrameLayout.showError(msg);
    }

    @Override
    public void psNewsList(long categoryId, NewsMsgListBean bean) {

    }

    @Override
    public void psShowLoading(int type, boolean isShow) {

    }


    /**
     * Maps the category list to pages. Position i gets an EducationFragment for category i's pid,
     * and its tab title is that category's name. FragmentPagerAdapter calls getItem only when the
     * FragmentManager does not already hold a fragment for that position.
     */
    private class FPagerAdapter extends FragmentPagerAdapter {
        private List<NewsMsgTypeBean> mTypeBeans;

        private FPagerAdapter(FragmentManager fm, List<NewsMsgTypeBean> typeBeans) {
            super(fm);
            mTypeBeans = typeBeans;
        }

        @Override
        public Fragment getItem(int i) {

            return EducationFragment.getInstance(mTypeBeans.get(i).getPid());
        }

        @Override
        public int getCount() {
            // The list is never empty here, since the adapter is only built in the non-empty
            // branch.
            return mTypeBeans.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTypeBeans.get(position).getCategoryName();
        }
    }
}
