/*
 * LitePal row for one project. ProjectExperienceActivity adds these rows or edits one by its id.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 项目经验
 */
public class ProjectExperienceModel extends LitePalSupport {
    public long id;
    public String name;
    public String start_time;
    public String end_time;
    public String position;
    public String content;
}
