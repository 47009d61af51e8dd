/*
 * Shows a two-button dialog until the user accepts. Only the accept button writes "agreed" to the
 * "privacy" preferences, so after a decline the dialog appears again on the next call. Each button
 * dismisses the dialog before it calls the listener.
 */
package com.jallato.resume.make.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * Asks once for the privacy policy and user agreement; acceptance is kept in SharedPreferences.
 */
public final class PrivacyDialog {

    public interface OnClickBottomListener {
        void onNegtiveClick();

        void onPositiveClick();
    }

    /**
     * Shows the dialog and returns true until the user has accepted; then returns false.
     */
    public static boolean showPrivacy(Activity activity, final OnClickBottomListener listener) {
        final SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // Once the user has accepted, no dialog is built and neither listener method runs.
        if (sp.getBoolean("agreed", false)) {
            return false;
        }
        // Because the dialog is not cancelable, the back key cannot close it; one of the two
        // buttons must be tapped.
        new QMUIDialog.MessageDialogBuilder(activity)
                .setTitle("隐私政策和用户协议")
                .setMessage("请阅读并同意《隐私政策》和《用户协议》后开始使用。")
                .setCancelable(false)
                .addAction("不同意", (dialog, index) -> {
                    dialog.dismiss();
                    listener.onNegtiveClick();
                })
                .addAction("同意", (dialog, index) -> {
                    dialog.dismiss();
                    // The flag is written before onPositiveClick, so a listener that calls
                    // showPrivacy again already gets false.
                    sp.edit().putBoolean("agreed", true).apply();
                    listener.onPositiveClick();
                })
                .show();
        return true;
    }
}
