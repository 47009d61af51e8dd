/*
 * LitePal row holding all certificates as one text in name, a line each.
 */
package com.jallato.resume.make.entity;

import org.litepal.crud.LitePalSupport;

/**
 * 荣誉证书，每行一个
 */
public class HonoraryCertificateModel extends LitePalSupport {
    public long id;
    public String name;
}
