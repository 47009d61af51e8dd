/*
 * LitePal row for one job intention. intention_city is stored as "province-city".
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 求职意向
 */
public class JobIntentionModel extends LitePalSupport {
    public long id;
    public String expected_position;
    public String expected_salary;
    public String work_type;
    public String intention_city;
    public String arrival_time;
}
