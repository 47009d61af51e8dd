/*
 * Base for the app's fragments: onCreateView inflates getLayoutId, binds ButterKnife to the new
 * view and calls initView, while initData runs only at the first onViewCreated of this instance.
 * Subclasses may register for EventBus and show one tracked loading dialog; onDestroy unregisters
 * and cancels the dialogs.
 */
package com.jallato.resume.make.base;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * Description： 基类Fragment
 */
public abstract class BaseFragment extends QMUIFragment {
    protected FragmentActivity activity;
    protected Context context;
    private QMUITipDialog tipDialog;
    private QMUITipDialog loadingDialog;
    private boolean isFirstLoad = true;

    protected abstract int getLayoutId();

    @Override
    protected View onCreateView() {
        // activity and context are refreshed on each view creation before initView runs, so
        // subclasses can use them there.
        this.activity = getActivity();
        this.context = getContext();
        View rootView = LayoutInflater.from(activity).inflate(getLayoutId(), null);
        ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    protected void onViewCreated(View contentView) {
        super.onViewCreated(contentView);
        // isFirstLoad is never reset, so when the view is destroyed and recreated, initView runs
        // again but initData does not.
        if (isFirstLoad) {
            initData();
            isFirstLoad = false;
        }
    }


    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onDestroy() {
        //解注册EventBus，防止出现内存泄露
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
        if (tipDialog != null) {
            tipDialog.cancel();
            tipDialog = null;
        }
        if (loadingDialog != null) {
            loadingDialog.cancel();
            loadingDialog = null;
        }
    }

    /**
     * A repeat call does nothing because of the isRegistered check; onDestroy unregisters.
     */
    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    protected void showLoadingDialog(String tip) {
        // Only the newest loading dialog is tracked, so one still showing is closed before it
        // is replaced.
        dismissLoadingDialog();
        QMUITipDialog.Builder tipDialogBuilder = new QMUITipDialog.Builder(getActivity());
        tipDialogBuilder.setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING);
        tipDialogBuilder.setTipWord(tip);
        loadingDialog = tipDialogBuilder.create(false);
        loadingDialog.show();
    }

    /**
     * Only dismisses; the reference is kept until it is replaced or cancelled in onDestroy.
     */
    protected void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void turnSystemPermissionBack() {
        System.out.println("BaseFragment-turnSystemPermissionBack");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1025 is handled here; other results get no handling in this base.
        if (requestCode == 1025) {
            turnSystemPermissionBack();
        }
    }
}
