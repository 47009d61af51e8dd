/*
 * Adds two ad hooks to an activity: showBanner loads a banner into a given container, and openGate
 * asks AdNetwork for an interstitial, passing onGateOpened to run afterwards. Back presses go
 * through handleBackPressed so that a subclass can replace them.
 */
package com.jallato.resume.make.banner;

import android.view.ViewGroup;

import com.jallato.resume.make.base.BaseActivity;

import standin.AdNetwork;

/**
 * Activity with an ad banner, and a gate (an interstitial ad) in front of an action.
 */
public abstract class BannerActivity extends BaseActivity {

    protected void showBanner(ViewGroup container) {
        AdNetwork.loadBanner(this, container);
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    // 返回键的处理，默认关闭界面
    protected void handleBackPressed() {
        super.onBackPressed();
    }

    // 先展示插屏广告，关闭后执行 onGateOpened
    protected void openGate() {
        AdNetwork.showInterstitial(this, this::onGateOpened);
    }

    /**
     * Empty by default; a subclass overrides it with the gated action.
     */
    protected void onGateOpened() {
    }
}
