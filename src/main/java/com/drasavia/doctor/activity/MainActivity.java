package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ShowH5Activity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;
import com.drasavia.doctor.bean.AuditStatusBean;
import com.drasavia.doctor.fragment.HomeFragment;
import com.drasavia.doctor.fragment.MessageFragment;
import com.drasavia.doctor.fragment.MyAccounFragment;
import com.drasavia.doctor.fragment.TeamFragment;
import com.drasavia.doctor.mvp.persenter.AuditStatusContract;
import com.drasavia.doctor.mvp.persenter.AuditStatusPersenter;
import com.drasavia.doctor.utils.eventbus.EventBusTag;
import com.drasavia.doctor.utils.sputil.SPreferencesUtil;
import com.drasavia.doctor.utils.sputil.SpKey;
import com.drasavia.doctor.utils.view.badgeview.QBadgeView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The main screen after log-in. Started plainly, or with an advert's link that it opens once it shows.
 * Four tabs: patients, messages, team, my account; the messages tab carries the unread count that
 * MessageFragment posts (EventBusTag 7020). The audit status the tabs read (SpKey.AUDIT_STATUS,
 * APPROVAL_STATUS) is fetched from the server each time this screen is created; the audit status of
 * the log-in (SpKey.DOCTOR_AUDSTA) stands in for it until then.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, AuditStatusContract.View {

    private Fragment[] mFragments;
    private TextView[] mTabs;
    private int mCurrent = -1;
    private QBadgeView mQBVMessage;

    public static void goIntent(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the main screen, then the advert's link over it.
     */
    public static void goIntent(Context context, String title, String link, String content) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("title", title);
        intent.putExtra("link", link);
        intent.putExtra("content", content);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initialization() {
        BaseApplication.getInstance().initBugly();
        BaseApplication.getInstance().intX5();
        EventBus.getDefault().register(this);
        // The tabs read the status as soon as their first answers come: until the server's fresh one
        // arrives they get the one of the log-in.
        SPreferencesUtil sp = SPreferencesUtil.getInstance(this);
        sp.saveParam(SpKey.AUDIT_STATUS, sp.getDocInfo().getAuditStatus());
        new AuditStatusPersenter(this, this).getAuditStatus(0, sp.getDocInfo().getPid());

        mTabs = new TextView[]{findViewById(R.id.tv_tab_home), findViewById(R.id.tv_tab_message),
                findViewById(R.id.tv_tab_team), findViewById(R.id.tv_tab_my)};
        mQBVMessage = new QBadgeView(this);
        mQBVMessage.bindTarget(mTabs[1]);
        mQBVMessage.setBadgeGravity(Gravity.END | Gravity.TOP);
        mQBVMessage.setGravityOffset(4, true);

        // All four are added at once and shown one at a time, so each loads when the screen opens
        // (the messages tab then badges its tab at once).
        mFragments = new Fragment[]{HomeFragment.getInstance(), MessageFragment.getInstance(),
                TeamFragment.getInstance(), MyAccounFragment.getInstance()};
        FragmentTransaction ft = mSupportFragmentManager.beginTransaction();
        for (Fragment f : mFragments) {
            ft.add(R.id.fl_content, f).hide(f);
        }
        ft.commitNow();
        showTab(0);
    }

    @Override
    protected void bindEvent() {
        for (TextView tab : mTabs) {
            tab.setOnClickListener(this);
        }
    }

    @Override
    protected void doMoreInOnCreate() {
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            ShowH5Activity.goIntent(this, getIntent().getStringExtra("title"), link, link,
                    getIntent().getStringExtra("content"), true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < mTabs.length; i++) {
            if (mTabs[i] == v) {
                showTab(i);
            }
        }
    }

    private void showTab(int index) {
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = mSupportFragmentManager.beginTransaction();
        if (mCurrent >= 0) {
            ft.hide(mFragments[mCurrent]);
        }
        ft.show(mFragments[index]).commitNow();
        for (int i = 0; i < mTabs.length; i++) {
            mTabs[i].setTextColor(ContextCompat.getColor(this, i == index ? R.color.c1 : R.color.c6));
        }
        mCurrent = index;
    }

    /**
     * 7020: the total of unread messages, on the messages tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshThis(EventBusTag tag) {
        if (tag != null && tag.tag1 == EventBusTag.RF_MAIN_MSG_COUNT) {
            mQBVMessage.setBadgeNumber((Integer) tag.tag2);
        }
    }

    @Override
    public void psAuditStatus(int requestTag, AuditStatusBean auditStatusBean) {
        SPreferencesUtil.getInstance(this).saveParam(SpKey.AUDIT_STATUS, auditStatusBean.getAuditStatus())
                .saveParam(SpKey.APPROVAL_STATUS, auditStatusBean.getApprovalStatus());
    }

    @Override
    public void psShowLoading(int requestTag, boolean isShowing) {
    }

    @Override
    public void psShowErrorMsg(int requestTag, String errorMsg) {
    }
}
