package com.jallato.resume.make.loginAndVip.model;

/**
 * 登录或退出登录后发出
 */
public class UserEvent {
}
