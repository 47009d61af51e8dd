/*
 * Immutable pair of a section title and its text, as shown in a template.
 */
package com.jallato.resume.make.entity;

/**
 * 模板中的一个板块：标题和内容
 */
public class Template1Model {
    public final String title;
    public final String context;

    public Template1Model(String title, String context) {
        this.title = title;
        this.context = context;
    }
}
