/*
 * LitePal row holding the self assessment as a single content text.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 自我评价
 */
public class SelfAssessmentModel extends LitePalSupport {
    public long id;
    public String content;
}
