/*
 * Editor for one job-intention row, chosen by the "ID" extra or created new. show() and read()
 * move five fields between the model and the inputs. The intended city spans a province input and
 * a city input, stored joined with a hyphen. Saving needs an expected position and posts message
 * 2.
 */
package com.jallato.resume.make.activity;

import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.JobIntentionModel;

/**
 * Adds a job intention, or edits the one given by the long extra "ID".
 */
public final class JobIntentionActivity extends EditorActivity<JobIntentionModel> {

    public JobIntentionActivity() {
        super(R.layout.activity_job_intention, "求职意向", 2, R.id.et_position, "请输入期望职位");
    }

    @Override
    protected JobIntentionModel load() {
        return find(JobIntentionModel.class, new JobIntentionModel());
    }

    @Override
    protected void show() {
        setText(R.id.et_position, model.expected_position);
        setText(R.id.et_salary, model.expected_salary);
        setText(R.id.et_work_type, model.work_type);
        // An intention_city of "浙江-杭州" fills province 浙江 and city 杭州.
        setJoined(R.id.et_province, R.id.et_city, model.intention_city);
        setText(R.id.et_arrival_time, model.arrival_time);
    }

    @Override
    protected void read() {
        model.expected_position = text(R.id.et_position);
        model.expected_salary = text(R.id.et_salary);
        model.work_type = text(R.id.et_work_type);
        // Both halves are always joined, so an empty province and city store "-".
        model.intention_city = joined(R.id.et_province, R.id.et_city);
        model.arrival_time = text(R.id.et_arrival_time);
    }
}
