/*
 * LitePal row holding the basic info. BasicInfoActivity keeps one such row and always reads the
 * first.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 基本资料
 */
public class BasicInfoModel extends LitePalSupport {
    public long id;
    public String name;
    public String sex;
    public String age;
    public String education;
    public String mobile;
    public String email;
    public String avatar;
    /**
     * Either empty or "year-month", as BasicInfoActivity writes it.
     */
    public String work_experience;
    /**
     * city and native_place are stored as "province-city".
     */
    public String city;
    public String political_landscape;
    public String weight;
    public String height;
    public String native_place;
    public String marital_status;
    public String national;
    public String personal_profile;
}
