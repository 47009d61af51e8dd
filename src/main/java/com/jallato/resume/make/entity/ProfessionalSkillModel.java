/*
 * LitePal row holding the professional skills as a single content text.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 专业技能
 */
public class ProfessionalSkillModel extends LitePalSupport {
    public long id;
    public String content;
}
