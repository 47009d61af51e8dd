/*
 * Shows the app's name from resources and the installed version name read at runtime, under a top
 * bar whose back button closes the screen.
 */
package com.jallato.resume.make.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.jallato.resume.make.R;
import com.jallato.resume.make.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 关于我们：应用名称和版本
 */
public final class AboutUsActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("关于我们");
        // finish() closes the screen directly, because this class extends BaseActivity and not
        // BannerActivity, so there is no handleBackPressed step.
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText("版本 " + AppUtils.getAppVersionName());
    }
}
