/*
 * LitePal row for one education entry. Any number of these rows can exist, each edited through its
 * id.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 教育背景
 */
public class EducationBackgroundModel extends LitePalSupport {
    public long id;
    public String name;
    public String start_time;
    public String end_time;
    public String education;
    public String professional;
    public String experience;
}
