/*
 * Editor for one work-experience row, chosen by the "ID" extra or created new. show() and read()
 * copy its six text fields, from company name to content, between the model and the inputs. Saving
 * needs a company name and posts message 4.
 */
package com.jallato.resume.make.activity;

import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.WorkExperienceModel;

/**
 * Adds a work experience, or edits the one given by the long extra "ID".
 */
public final class WorkExperienceActivity extends EditorActivity<WorkExperienceModel> {

    public WorkExperienceActivity() {
        super(R.layout.activity_work_experience, "工作经历", 4, R.id.et_name, "请输入公司名称");
    }

    @Override
    protected WorkExperienceModel load() {
        // Without an "ID" extra, every save adds a new row.
        return find(WorkExperienceModel.class, new WorkExperienceModel());
    }

    @Override
    protected void show() {
        setText(R.id.et_name, model.name);
        setText(R.id.et_start_time, model.start_time);
        setText(R.id.et_end_time, model.end_time);
        setText(R.id.et_type, model.type);
        setText(R.id.et_position, model.position);
        setText(R.id.et_content, model.content);
    }

    @Override
    protected void read() {
        model.name = text(R.id.et_name);
        model.start_time = text(R.id.et_start_time);
        model.end_time = text(R.id.et_end_time);
        model.type = text(R.id.et_type);
        model.position = text(R.id.et_position);
        model.content = text(R.id.et_content);
    }
}
