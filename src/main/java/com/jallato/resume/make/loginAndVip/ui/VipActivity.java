/*
 * Offers the membership purchase: each tap calls BillingService.buyVip and only shows a toast
 * chosen by its boolean result, storing nothing either way.
 */
package com.jallato.resume.make.loginAndVip.ui;

import com.blankj.utilcode.util.ToastUtils;
import com.jallato.resume.make.R;
import com.jallato.resume.make.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import standin.BillingService;

/**
 * 开通会员，支付结果以toast告知
 */
public final class VipActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    protected void initView() {
        QMUITopBarLayout topBar = findViewById(R.id.top_bar);
        topBar.setTitle("开通会员");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        // A false result gives the unpaid toast, which MineTest expects from a plain tap.
        findViewById(R.id.btn_buy).setOnClickListener(view ->
                ToastUtils.showShort(BillingService.buyVip() ? "开通成功" : "未支付，开通失败"));
    }
}
