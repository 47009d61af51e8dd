/*
 * Fragment form of BannerActivity's gate: openGate passes the hosting activity and onGateOpened to
 * AdNetwork.showInterstitial.
 */
package com.jallato.resume.make.common;

import com.jallato.resume.make.base.BaseFragment;

import standin.AdNetwork;

/**
 * Fragment with a gate (an interstitial ad) in front of an action, as in BannerActivity.
 */
public abstract class GatedFragment extends BaseFragment {

    // 先展示插屏广告，关闭后执行 onGateOpened
    protected void openGate() {
        // requireActivity throws when the fragment is not attached, so call this only while
        // attached.
        AdNetwork.showInterstitial(requireActivity(), this::onGateOpened);
    }

    protected void onGateOpened() {
    }
}
