// Stand-in for app.common's ScreenUtils (not served): hands on to utilcode.
package app.common.ui.util;

import android.content.Context;

public final class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }
}
