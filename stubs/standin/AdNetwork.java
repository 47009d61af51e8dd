// Stand-in for the ad network's SDK: it serves no ad, so a banner container stays empty and an interstitial closes at once.
package standin;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdNetwork {

    public static void loadBanner(Activity activity, ViewGroup container) {
    }

    public static void showInterstitial(Activity activity, Runnable onClosed) {
        onClosed.run();
    }
}
