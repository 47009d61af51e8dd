/*
 * Edits the single basic-info record. load() takes the first BasicInfoModel row or a fresh one,
 * show() copies its fields into the inputs, and read() copies them back just before EditorActivity
 * saves. Work experience, city and native place each span two inputs and are stored joined with a
 * hyphen. The avatar path comes back from MediaPickerActivity and goes into the model at once, but
 * reaches the database only when 保存 succeeds.
 */
package com.jallato.resume.make.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jallato.resume.make.R;
import com.jallato.resume.make.entity.BasicInfoModel;

import org.litepal.LitePal;

/**
 * Edits the first stored basic info row; the avatar is picked with MediaPickerActivity.
 */
public final class BasicInfoActivity extends EditorActivity<BasicInfoModel> {

    /**
     * Request code that lets onOtherActivityResult tell the picker's result apart from any other
     * result.
     */
    private static final int PICK_AVATAR = 1;

    public BasicInfoActivity() {
        // After a successful save this posts message 1. Saving is refused while et_name is empty.
        super(R.layout.activity_basic_info, "基础资料", 1, R.id.et_name, "请输入姓名");
    }

    @Override
    protected BasicInfoModel load() {
        // Only one row is ever read. With no rows yet, a new model is returned, and saveOrUpdate
        // inserts it on the first save.
        BasicInfoModel found = LitePal.findFirst(BasicInfoModel.class);
        return found != null ? found : new BasicInfoModel();
    }

    @Override
    protected void show() {
        // Tapping the avatar opens the picker. The chosen path arrives in onOtherActivityResult,
        // not here.
        findViewById(R.id.iv_avatar).setOnClickListener(
                v -> startActivityForResult(new Intent(this, MediaPickerActivity.class), PICK_AVATAR));
        // Shows the avatar path already held in the model, if there is one.
        showAvatar();
        setText(R.id.et_name, model.name);
        setText(R.id.et_sex, model.sex);
        setText(R.id.et_age, model.age);
        setText(R.id.et_education, model.education);
        setText(R.id.et_mobile, model.mobile);
        setText(R.id.et_email, model.email);
        // A stored "2018-7" fills year 2018 and month 7. An empty work_experience leaves both
        // inputs blank, because setJoined skips empty values.
        setJoined(R.id.et_work_year, R.id.et_work_month, model.work_experience);
        setJoined(R.id.et_city_province, R.id.et_city, model.city);
        setText(R.id.et_political_landscape, model.political_landscape);
        setText(R.id.et_height, model.height);
        setText(R.id.et_weight, model.weight);
        setJoined(R.id.et_native_province, R.id.et_native_city, model.native_place);
        setText(R.id.et_marital_status, model.marital_status);
        setText(R.id.et_national, model.national);
        setText(R.id.et_personal_profile, model.personal_profile);
    }

    @Override
    protected void read() {
        model.name = text(R.id.et_name);
        model.sex = text(R.id.et_sex);
        model.age = text(R.id.et_age);
        model.education = text(R.id.et_education);
        model.mobile = text(R.id.et_mobile);
        model.email = text(R.id.et_email);
        // The home page reads both numbers, so the date is kept only with a year and a month.
        String year = text(R.id.et_work_year);
        String month = text(R.id.et_work_month);
        // Year 2018 and month 7 give "2018-7". Year 2018 with no month gives "", so a half-filled
        // date is dropped rather than saved.
        model.work_experience = TextUtils.isEmpty(year) || TextUtils.isEmpty(month) ? "" : year + "-" + month;
        // Unlike work_experience, city is always joined. Two empty inputs therefore store "-",
        // which setJoined later splits back into two empty inputs.
        model.city = joined(R.id.et_city_province, R.id.et_city);
        model.political_landscape = text(R.id.et_political_landscape);
        model.height = text(R.id.et_height);
        model.weight = text(R.id.et_weight);
        model.native_place = joined(R.id.et_native_province, R.id.et_native_city);
        model.marital_status = text(R.id.et_marital_status);
        model.national = text(R.id.et_national);
        model.personal_profile = text(R.id.et_personal_profile);
    }

    @Override
    protected void onOtherActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sets RESULT_OK only when an image was selected. Closing it any other way
        // leaves the avatar unchanged.
        if (requestCode == PICK_AVATAR && resultCode == RESULT_OK) {
            model.avatar = data.getStringExtra(MediaPickerActivity.PATH);
            showAvatar();
        }
    }

    /**
     * Called on open and after each pick, so the image view always matches model.avatar.
     */
    private void showAvatar() {
        Glide.with(this).load(model.avatar).into((ImageView) findViewById(R.id.iv_avatar));
    }
}
