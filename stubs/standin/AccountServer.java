// Stands in for the app's account server: keeps each name's password on the device.
package standin;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public final class AccountServer {

    /**
     * Registers a new name, or checks the password of a known one; true when the user may log in.
     */
    public static boolean login(String name, String password) {
        SharedPreferences accounts = Utils.getApp().getSharedPreferences("account_server", Context.MODE_PRIVATE);
        if (!accounts.contains(name)) {
            accounts.edit().putString(name, password).apply();
            return true;
        }
        return password.equals(accounts.getString(name, null));
    }
}
