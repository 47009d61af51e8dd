/*
 * Runs a callback once the given runtime permissions are held, and asks the user only if at least
 * one is missing.
 */
package com.jallato.resume.make.util;

import android.content.pm.PackageManager;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

public class PermissionUtils {

    public static void requestPermission(FragmentActivity activity, Callback callback, String... permissions) {
        for (String permission : permissions) {
            // At the first missing permission the whole array is requested, not just the missing
            // ones, and the method returns, so the callback waits for the answer.
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // Asks the user; the answer comes back through the activity's result registry.
                activity.getActivityResultRegistry().register("permission",
                        new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                            // Fires only when every requested permission came back granted; a
                            // denial or an empty result leaves the callback uncalled.
                            if (!result.isEmpty() && !result.containsValue(false)) {
                                callback.onGranted();
                            }
                        }).launch(permissions);
                return;
            }
        }
        // Reached when all are held, or when no permissions were passed; the callback then runs at
        // once.
        callback.onGranted();
    }

    public abstract static class Callback {
        public abstract void onGranted();
    }
}
