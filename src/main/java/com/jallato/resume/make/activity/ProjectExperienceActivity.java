/*
 * Editor for one project row, chosen by the "ID" extra or created new. show() and read() copy its
 * five text fields between the model and the inputs in matching order. Saving needs a project name
 * and posts message 7.
 */
package com.jallato.resume.make.activity;

import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.ProjectExperienceModel;

/**
 * Adds a project experience, or edits the one given by the long extra "ID".
 */
public final class ProjectExperienceActivity extends EditorActivity<ProjectExperienceModel> {

    public ProjectExperienceActivity() {
        super(R.layout.activity_project_experience, "项目经验", 7, R.id.et_name, "请输入项目名称");
    }

    @Override
    protected ProjectExperienceModel load() {
        // Without an "ID" extra, every save makes another row.
        return find(ProjectExperienceModel.class, new ProjectExperienceModel());
    }

    @Override
    protected void show() {
        setText(R.id.et_name, model.name);
        setText(R.id.et_start_time, model.start_time);
        setText(R.id.et_end_time, model.end_time);
        setText(R.id.et_position, model.position);
        setText(R.id.et_content, model.content);
    }

    @Override
    protected void read() {
        model.name = text(R.id.et_name);
        model.start_time = text(R.id.et_start_time);
        model.end_time = text(R.id.et_end_time);
        model.position = text(R.id.et_position);
        model.content = text(R.id.et_content);
    }
}
