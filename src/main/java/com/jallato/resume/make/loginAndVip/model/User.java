/*
 * Immutable holder of a login type, username and nickname; UserManager.login writes all three to
 * SharedPreferences, and getUser builds a fresh instance from the stored strings on every call.
 */
package com.jallato.resume.make.loginAndVip.model;

/**
 * 登录的用户；登录方式"1"为账号密码
 */
public class User {
    private final String loginType;
    private final String username;
    private final String nickName;

    public User(String loginType, String username, String nickName) {
        this.loginType = loginType;
        this.username = username;
        this.nickName = nickName;
    }

    public String getLoginType() {
        return loginType;
    }

    public String getUsername() {
        return username;
    }

    public String getNickName() {
        return nickName;
    }
}
