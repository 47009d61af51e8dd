/*
 * Editor for one education row. load() picks the row named by the "ID" extra, or a new row, and
 * show() and read() copy its six text fields between the model and the inputs in the same order.
 * Saving requires a school name and posts message 3.
 */
package com.jallato.resume.make.activity;

import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.EducationBackgroundModel;

/**
 * Adds an education background, or edits the one given by the long extra "ID".
 */
public final class EducationBackgroundActivity extends EditorActivity<EducationBackgroundModel> {

    public EducationBackgroundActivity() {
        super(R.layout.activity_education_background, "教育背景", 3, R.id.et_name, "请输入学校名称");
    }

    @Override
    protected EducationBackgroundModel load() {
        // Without an "ID" extra, every save adds a new row rather than replacing one.
        return find(EducationBackgroundModel.class, new EducationBackgroundModel());
    }

    @Override
    protected void show() {
        setText(R.id.et_name, model.name);
        setText(R.id.et_start_time, model.start_time);
        setText(R.id.et_end_time, model.end_time);
        setText(R.id.et_education, model.education);
        setText(R.id.et_professional, model.professional);
        setText(R.id.et_experience, model.experience);
    }

    @Override
    protected void read() {
        model.name = text(R.id.et_name);
        model.start_time = text(R.id.et_start_time);
        model.end_time = text(R.id.et_end_time);
        model.education = text(R.id.et_education);
        model.professional = text(R.id.et_professional);
        model.experience = text(R.id.et_experience);
    }
}
