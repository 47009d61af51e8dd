/*
 * Base for the app's activities: onCreate sets the status bar text color, plays the enter
 * animation, runs preInit, sets the layout from getLayoutId, binds ButterKnife views and then
 * calls initView, and finish plays the back animation. It also offers one-second tip dialogs, one
 * tracked loading dialog and optional EventBus registration, all released in onDestroy. Results
 * with request code 1025 go to turnSystemPermissionBack and every other code to
 * onOtherActivityResult.
 */
package com.jallato.resume.make.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.jallato.resume.make.R;
import com.qmuiteam.qmui.arch.QMUIActivity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

/**
 * Description： 基类Activity
 */
public abstract class BaseActivity extends QMUIActivity {
    protected Context context;
    protected BaseActivity activity;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Defaults to true; subclasses return false to switch the status bar to dark mode.
     */
    protected boolean isStatusBarLight() {
        return true;
    }

    /**
     * onDestroy中关闭控件引用
     */
    @Override
    protected void onDestroy() {
        //解注册EventBus，防止出现内存泄露
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();

        // Dialogs are cancelled after super.onDestroy and their references dropped, so a tip or
        // loading dialog still open is closed with the activity.
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isStatusBarLight()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);//状态栏黑色字体
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);//状态栏白色字体
        }

        context = this;
        activity = this;

        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // preInit runs before setContentView so a subclass can prepare state before the layout
        // exists; binding must follow setContentView because ButterKnife looks up views in the
        // inflated layout, and initView comes last so it sees bound fields.
        preInit();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initView();
    }

    protected void preInit() {
    }

    /**
     * Subclasses that subscribe call this; the isRegistered check makes a repeat call do nothing,
     * and onDestroy undoes it.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 1秒钟消息
     */
    protected void showErrorTip(View view, String tip) {//view 一般用xml中的根基布局
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL);
        tipDialogBuilder.setTipWord(tip);
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        // Each tip replaces the tipDialog reference. After 1000 ms this tip is closed, and nothing
        // happens if it is already closed.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000L);
    }

    private void dismissTipDialog(QMUITipDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void showLoadingDialog(String tip) {
        // Only the newest loading dialog is tracked, so one still showing is closed before it
        // is replaced.
        dismissLoadingDialog();
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialogBuilder.setTipWord(tip);
        loadingDialog = tipDialogBuilder.create();
        loadingDialog.show();
    }

    /**
     * Only dismisses; the reference stays until the next showLoadingDialog replaces it or
     * onDestroy cancels it.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 1秒钟消息
     */
    protected void showInfoTip(View view, String tip) {
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(this);
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_INFO);
        tipDialogBuilder.setTipWord(tip);
        tipDialog = tipDialogBuilder.create();
        tipDialog.show();
        // Captured as in showErrorTip, so the delayed close hits this tip and not a newer one.
        QMUITipDialog shown = tipDialog;
        view.postDelayed(() -> dismissTipDialog(shown), 1000L);
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseActivity-turnSystemPermissionBack");
    }

    /**
     * Empty hook for subclasses; it receives every result whose request code is not 1025.
     */
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish so the closing transition uses the back animations instead of the
        // push ones from onCreate.
        overridePendingTransition(R.anim.back_enter, R.anim.back_exit);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        } else {
            onOtherActivityResult(requestCode, resultCode, data);
        }
    }
}
