/*
 * Edits the single honorary-certificate row. All certificates live as one text, one per line, in
 * the name field of the first stored row, which is created on the first save. Saving posts message
 * 6 and needs the text to be non-empty.
 */
package com.jallato.resume.make.activity;

import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.HonoraryCertificateModel;

import org.litepal.LitePal;

/**
 * Edits the honorary certificates, one a line, in the first stored row.
 */
public final class HonoraryCertificateActivity extends EditorActivity<HonoraryCertificateModel> {

    public HonoraryCertificateActivity() {
        super(R.layout.activity_honorary_certificate, "荣誉证书", 6, R.id.et_input, "请输入荣誉证书");
    }

    @Override
    protected HonoraryCertificateModel load() {
        HonoraryCertificateModel found = LitePal.findFirst(HonoraryCertificateModel.class);
        return found != null ? found : new HonoraryCertificateModel();
    }

    @Override
    protected void show() {
        // The whole multi-line text goes into one input; the lines are never split apart here.
        setText(R.id.et_input, model.name);
    }

    @Override
    protected void read() {
        model.name = text(R.id.et_input);
    }
}
