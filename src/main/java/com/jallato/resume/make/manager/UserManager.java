/*
 * Process-wide singleton keeping the logged-in user in the "user" SharedPreferences file. Login
 * writes the three fields and logout clears the file, and each then posts a UserEvent on the
 * default EventBus. Being logged in means only that the "username" key exists.
 */
package com.jallato.resume.make.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.jallato.resume.make.loginAndVip.model.User;
import com.jallato.resume.make.loginAndVip.model.UserEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 登录的用户，存在SharedPreferences中，重启后仍在
 */
public final class UserManager {
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences preferences() {
        return Utils.getApp().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return preferences().contains("username");
    }

    public User getUser() {
        SharedPreferences sp = preferences();
        // When logged out every key is missing, so all three fields come back null.
        return new User(sp.getString("loginType", null), sp.getString("username", null), sp.getString("nickName", null));
    }

    public void login(User user) {
        preferences().edit().putString("loginType", user.getLoginType()).putString("username", user.getUsername())
                .putString("nickName", user.getNickName()).apply();
        // apply updates the in-memory preferences before it returns, so subscribers calling
        // isLogin or getUser on this event already see the new user.
        EventBus.getDefault().post(new UserEvent());
    }

    public void logout() {
        preferences().edit().clear().apply();
        EventBus.getDefault().post(new UserEvent());
    }
}
