/*
 * LitePal row for one job. start_time and end_time are kept as the free text typed in
 * WorkExperienceActivity.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 工作经历
 */
public class WorkExperienceModel extends LitePalSupport {
    public long id;
    public String name;
    public String start_time;
    public String end_time;
    public String type;
    public String position;
    public String content;
}
