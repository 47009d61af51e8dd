package com.jallato.resume.make;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.jallato.resume.make.activity.*;
import com.jallato.resume.make.adapter.MediaPickerAdapter;
import com.jallato.resume.make.entity.*;
import com.jallato.resume.make.fragment.HomeFragment;
import java.io.File;
import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    private ActivityController<LauncherActivity> host;
    private View home;

    @After
    public void tearDown() {
        host.pause().stop().destroy();
    }

    private void openHome() {
        host = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle();
        for (Fragment f : host.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) home = f.getView();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Clicks a home view and starts the editor it asked for. */
    @SuppressWarnings("unchecked")
    private Activity open(View clicked) throws Exception {
        clicked.performClick();
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private Activity open(int id) throws Exception {
        return open(home.findViewById(id));
    }

    /** Types id/text pairs and taps 保存. */
    private static void save(Activity editor, Object... typed) {
        for (int i = 0; i < typed.length; i += 2) {
            ((EditText) editor.findViewById((int) typed[i])).setText((String) typed[i + 1]);
        }
        editor.findViewById(R.id.top_bar_right_text).performClick();
        idle();
    }

    private View row(int rvId, int pos) {
        RecyclerView rv = home.findViewById(rvId);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    @Test
    public void editorsStoreWhatIsTypedAndHomeShowsIt() throws Exception {
        openHome();
        Activity editor = open(R.id.tv_job_intention_entry);
        save(editor, R.id.et_position, "开发", R.id.et_salary, "10K", R.id.et_work_type, "全职",
                R.id.et_province, "广东", R.id.et_city, "广州", R.id.et_arrival_time, "随时");
        assertTrue(editor.isFinishing());
        assertEquals("广东-广州", LitePal.findFirst(JobIntentionModel.class).intention_city);
        save(open(R.id.tv_education_background_entry), R.id.et_name, "清华", R.id.et_start_time, "2010",
                R.id.et_end_time, "2014", R.id.et_education, "本科", R.id.et_professional, "计算机", R.id.et_experience, "学生会");
        save(open(R.id.tv_work_experience_entry), R.id.et_name, "腾讯", R.id.et_start_time, "2014",
                R.id.et_end_time, "2018", R.id.et_type, "全职", R.id.et_position, "工程师", R.id.et_content, "写代码");
        save(open(R.id.tv_project_experience_entry), R.id.et_name, "简历", R.id.et_start_time, "2019",
                R.id.et_end_time, "2020", R.id.et_position, "组长", R.id.et_content, "做简历");
        save(open(R.id.tv_honorary_certificate_entry), R.id.et_input, "三好\n奖学");

        View job = row(R.id.rv_job_intention, 0);
        assertEquals("开发10K全职　　　广州　　　随时", text(job, R.id.tv_position) + text(job, R.id.tv_salary) + text(job, R.id.tv_type));
        View edu = row(R.id.rv_education_background, 0);
        assertEquals("清华2010至2014本科　　　计算机在校经历：\n学生会", text(edu, R.id.tv_name) + text(edu, R.id.tv_time)
                + text(edu, R.id.tv_type) + text(edu, R.id.tv_experience));
        View work = row(R.id.rv_work_experience, 0);
        assertEquals("腾讯2014至2018全职　　　工程师工作内容：\n写代码", text(work, R.id.tv_name) + text(work, R.id.tv_time)
                + text(work, R.id.tv_type) + text(work, R.id.tv_context));
        View project = row(R.id.rv_project_experience, 0);
        assertEquals("简历2019至2020组长项目介绍：\n做简历", text(project, R.id.tv_name) + text(project, R.id.tv_time)
                + text(project, R.id.tv_type) + text(project, R.id.tv_context));
        assertEquals("1、三好\n2、奖学", text(home, R.id.tv_honorary_certificate));
        // The certificates editor keeps to the first row.
        save(open(R.id.tv_honorary_certificate), R.id.et_input, "三好");
        assertEquals(1, LitePal.findAll(HonoraryCertificateModel.class).size());
        assertEquals("1、三好", text(home, R.id.tv_honorary_certificate));
    }

    @Test
    public void editingByIdChangesThatRowAndAddsNone() throws Exception {
        openHome();
        Object[][] sections = {
                {R.id.tv_job_intention_entry, R.id.rv_job_intention, R.id.et_position, R.id.tv_position, JobIntentionModel.class},
                {R.id.tv_education_background_entry, R.id.rv_education_background, R.id.et_name, R.id.tv_name, EducationBackgroundModel.class},
                {R.id.tv_work_experience_entry, R.id.rv_work_experience, R.id.et_name, R.id.tv_name, WorkExperienceModel.class},
                {R.id.tv_project_experience_entry, R.id.rv_project_experience, R.id.et_name, R.id.tv_name, ProjectExperienceModel.class}};
        for (Object[] s : sections) {
            int rv = (int) s[1], field = (int) s[2], shown = (int) s[3];
            save(open((int) s[0]), field, "甲");
            save(open((int) s[0]), field, "乙");
            Activity editor = open(row(rv, 1));
            assertEquals("乙", text(editor, field));
            save(editor, field, "丙");
            assertEquals(2, LitePal.findAll((Class<?>) s[4]).size());
            assertEquals("甲丙", text(row(rv, 0), shown) + text(row(rv, 1), shown));
        }
    }

    @Test
    public void emptyRequiredFieldGivesItsToastAndStoresNothing() {
        Object[][] editors = {
                {BasicInfoActivity.class, "请输入姓名", BasicInfoModel.class},
                {JobIntentionActivity.class, "请输入期望职位", JobIntentionModel.class},
                {EducationBackgroundActivity.class, "请输入学校名称", EducationBackgroundModel.class},
                {WorkExperienceActivity.class, "请输入公司名称", WorkExperienceModel.class},
                {HonoraryCertificateActivity.class, "请输入荣誉证书", HonoraryCertificateModel.class},
                {ProjectExperienceActivity.class, "请输入项目名称", ProjectExperienceModel.class}};
        for (Object[] e : editors) {
            @SuppressWarnings("unchecked")
            Activity editor = Robolectric.buildActivity((Class<Activity>) e[0]).setup().get();
            save(editor);
            assertEquals(e[1], TestSupport.toastText());
            assertFalse(editor.isFinishing());
            assertTrue(LitePal.findAll((Class<?>) e[2]).isEmpty());
        }
    }

    @Test
    public void basicInfoWithPickedAvatarIsStoredAndShown() throws Exception {
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        camera.mkdirs();
        pictures.mkdirs();
        for (File f : new File[]{new File(camera, "a.jpg"), new File(pictures, "b.png"), new File(pictures, "c.txt")}) {
            f.createNewFile();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openHome();
        Activity editor = open(R.id.tv_basic_info_entry);
        editor.findViewById(R.id.iv_avatar).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup().get();
        RecyclerView rv = picker.findViewById(R.id.rv_media);
        MediaPickerAdapter adapter = (MediaPickerAdapter) rv.getAdapter();
        assertEquals(2, adapter.getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        String second = adapter.getItem(1).getPath();
        assertEquals(1, adapter.getSelectedItems().size());
        assertEquals(second, adapter.getSelectedItems().get(0).getPath());
        picker.findViewById(R.id.top_bar_right_text).performClick();
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        save(editor, R.id.et_name, "张三", R.id.et_work_year, "2000", R.id.et_work_month, "1",
                R.id.et_city_province, "广东", R.id.et_city, "深圳", R.id.et_native_province, "湖南", R.id.et_native_city, "长沙",
                R.id.et_political_landscape, "党员", R.id.et_personal_profile, "开朗");
        BasicInfoModel stored = LitePal.findFirst(BasicInfoModel.class);
        assertEquals(second, stored.avatar);
        assertEquals("2000-1广东-深圳湖南-长沙", stored.work_experience + stored.city + stored.native_place);
        assertEquals("张三", text(home, R.id.tv_name));
        assertEquals("所在城市：深圳", text(home, R.id.tv_city));
        assertEquals("籍　　贯：长沙", text(home, R.id.tv_native_place));
        assertEquals("政治面貌：党员", text(home, R.id.tv_political_landscape));
        assertEquals("个人简介：\n开朗", text(home, R.id.tv_personal_profile));

        // Reopened, it shows the first row split back into its inputs, and saving keeps one row.
        editor = open(R.id.cl_basic_info);
        assertEquals("2000-1-深圳", text(editor, R.id.et_work_year) + "-" + text(editor, R.id.et_work_month)
                + "-" + text(editor, R.id.et_city));
        save(editor, R.id.et_name, "李四");
        assertEquals(1, LitePal.findAll(BasicInfoModel.class).size());
        assertEquals("李四", text(home, R.id.tv_name));
    }
}
