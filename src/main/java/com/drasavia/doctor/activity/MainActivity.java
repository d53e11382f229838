package com.drasavia.doctor.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drasavia.doctor.R;
import com.drasavia.doctor.activity.utils.ShowH5Activity;
import com.drasavia.doctor.base.BaseActivity;
import com.drasavia.doctor.base.BaseApplication;

/**
 * The main screen after log-in. Started plainly, or with an advert's link that it opens once it shows.
 */
public class MainActivity extends BaseActivity {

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
    }

    @Override
    protected void bindEvent() {
    }

    @Override
    protected void doMoreInOnCreate() {
        String link = getIntent().getStringExtra("link");
        if (!TextUtils.isEmpty(link)) {
            ShowH5Activity.goIntent(this, getIntent().getStringExtra("title"), link, link,
                    getIntent().getStringExtra("content"), true);
        }
    }
}
