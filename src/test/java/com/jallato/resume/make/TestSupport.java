package com.jallato.resume.make;

import android.widget.TextView;

import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

/** utilcode's toasts carry their own view: the text is read from it. */
final class TestSupport {

    static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) {
            return null;
        }
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
