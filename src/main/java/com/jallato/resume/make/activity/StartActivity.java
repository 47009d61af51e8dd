/*
 * Opening screen that decides whether to show the privacy dialog. showPrivacy reports whether it
 * displayed the dialog. If it did, accepting opens LauncherActivity and declining just closes the
 * app screen. If it did not, LauncherActivity opens at once.
 */
package com.jallato.resume.make.activity;

import com.jallato.resume.make.R;
import com.jallato.resume.make.base.BaseActivity;
import com.jallato.resume.make.view.PrivacyDialog;

import kotlin.Pair;

public final class StartActivity extends BaseActivity{

    @Override
    protected int getLayoutId() {
        return R.layout.activity_start;
    }

    @Override
    protected void initView() {
        boolean shown = PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onNegtiveClick() {
                finish();
            }

            @Override
            public void onPositiveClick() {
                // The empty Pair array means LauncherActivity starts with no extras.
                org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(StartActivity.this, LauncherActivity.class, new Pair[0]);
                finish();
            }
        });

        // No privacy dialog needed: go straight on.
        if (!shown) {
            // Same start as the accept path, so both routes end with LauncherActivity open and
            // this screen finished.
            org.jetbrains.anko.internals.AnkoInternals.internalStartActivity(this, LauncherActivity.class, new Pair[0]);
            finish();
        }

    }
}
