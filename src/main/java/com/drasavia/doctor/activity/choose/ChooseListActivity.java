/*
 * Shows a fixed list of job titles and returns the tapped one to the activity that started it for
 * a result. goIntent passes a title, a request code and a type. doMoreInOnCreate builds the list
 * and gives it to RvAdapterChooseList with this activity as the click listener. onListClick puts
 * the id and text into the result intent and finishes.
 */
package com.drasavia.doctor.activity.choose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drasavia.doctor.R;
import com.drasavia.doctor.adapter.RvAdapterChooseList;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.bean.ChooseListBean;

import java.util.ArrayList;
import java.util.List;

public class ChooseListActivity extends BaseActivity implements View.OnClickListener, RvAdapterChooseList.OnItemClickListener {
    @BindView(R.id.bar_iv_back)
    ImageView mBarIvBack;
    @BindView(R.id.bar_tv_title)
    TextView mBarTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    private String mTitle;
    private int mReq;
    private int mType;

    public static void goIntent(Activity activity, int req, String title, int type) {
        Intent intent = new Intent(activity, ChooseListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("req", req);
        intent.putExtra("type", type);
        // Started for a result with req as the request code; onListClick later returns the same
        // value as the result code.
        activity.startActivityForResult(intent, req);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_choose_list);
    }

    @Override
    protected void initialization() {
        Intent intent = getIntent();
        mTitle = intent.getStringExtra("title");
        mReq = intent.getIntExtra("req", 0);
        mType = intent.getIntExtra("type", 0);
        mBarTvTitle.setText(mTitle);
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void bindEvent() {
        mBarIvBack.setOnClickListener(this);
    }

    @Override
    protected void doMoreInOnCreate() {
        // Every entry has id 0, so callers can tell choices apart only by their text; the last
        // entry is the "no" string.
        List<ChooseListBean> chooseListBeans = new ArrayList<>();
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.chief_physician)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.deputy_chief_physician)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.attending_physician)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.resident)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.supervisor)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.primary_nurse_2)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.primary_nurse)));
        chooseListBeans.add(new ChooseListBean(0, getString(R.string.no)));

        RvAdapterChooseList rvAdapterChooseList = new RvAdapterChooseList(this, chooseListBeans, this);
        mRecyclerview.setAdapter(rvAdapterChooseList);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bar_iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onListClick(int id, String text) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.putExtra("text", text);
        // The result code equals req, so the caller sees resultCode equal to its own request code.
        // Leaving through the back icon sets no result, which gives RESULT_CANCELED with null
        // data.
        setResult(mReq, intent);
        finish();
    }
}
