/*
 * Shows the stored username and offers logout. Logout clears UserManager's preferences and posts a
 * UserEvent, then the screen closes, leaving other screens to update from that event.
 */
package com.jallato.resume.make.loginAndVip.ui;

import android.widget.TextView;

import com.jallato.resume.make.R;
import com.jallato.resume.make.base.BaseActivity;
import com.jallato.resume.make.manager.UserManager;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

/**
 * 用户中心：用户名和退出登录
 */
public final class UserActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("用户信息");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.tv_name)).setText(UserManager.getInstance().getUser().getUsername());
        // The name above is read once, when the view is built, so it is not refreshed while this
        // screen stays open; logout clears the stored user before finish runs.
        findViewById(R.id.btn_logout).setOnClickListener(view -> {
            UserManager.getInstance().logout();
            finish();
        });
    }
}
