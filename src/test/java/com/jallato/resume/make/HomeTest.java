/*
 * Robolectric tests of the launcher's home page. Rows saved straight into LitePal must show with
 * their labels and joined fields. Empty sections must stay hidden until a posted EventBus message
 * reloads the page. The professional-skill editor must keep one row and ask before dropping
 * unsaved text.
 */
package com.jallato.resume.make;

import static com.jallato.resume.make.TestSupport.idle;
import static com.jallato.resume.make.TestSupport.text;
import static org.junit.Assert.*;
import android.os.*;
import android.view.View;
import android.widget.*;
import com.jallato.resume.make.activity.*;
import com.jallato.resume.make.entity.*;
import java.util.*;
import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Null when a test never opens home, which tearDown checks.
     */
    private ActivityController<LauncherActivity> host;
    private View home;

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
    }

    private void openHome() {
        host = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle();
        home = TestSupport.home(host.get()).getView();
    }

    /**
     * isShown is false if the view or any ancestor is not visible, so a hidden section counts as
     * not shown.
     */
    private boolean shown(int id) {
        return home.findViewById(id).isShown();
    }

    private View row(int rvId, int pos) {
        return TestSupport.row(home, rvId, pos);
    }

    private static ProfessionalSkillActivity skillEditor() {
        // Built on its own, outside home, so that its save and back handling can be driven
        // directly.
        return Robolectric.buildActivity(ProfessionalSkillActivity.class).setup().get();
    }

    /** A tall screen: the lists begin on the first screenful and run past its end. */
    @Test
    @Config(qualifiers = "h1260dp")
    public void homeShowsStoredResume() {
        // Rows are stored before openHome, so the page shows them on its first load.
        BasicInfoModel b = new BasicInfoModel();
        // Age, education and mobile appear together in tv_age, joined by full-width spaces.
        b.age = "25"; b.education = "本科"; b.mobile = "138"; b.sex = "男"; b.email = "a@b.c";
        // work_experience holds year-dash-month, while city and native_place hold
        // province-dash-city, and only the city part is shown.
        b.work_experience = "2018-6"; b.city = "广东-深圳"; b.native_place = "湖南-长沙"; b.saveOrUpdate();
        for (String city : new String[]{"广东-广州", "上海-上海"}) {
            JobIntentionModel j = new JobIntentionModel();
            j.work_type = "全职"; j.intention_city = city; j.arrival_time = "随时"; j.saveOrUpdate();
        }
        // An empty experience must hide that row's view (GONE) rather than show an empty label.
        for (String exp : new String[]{"", "学生会"}) {
            EducationBackgroundModel e = new EducationBackgroundModel();
            e.experience = exp;
            e.saveOrUpdate();
        }
        for (String position : new String[]{"开发", "测试"}) {
            WorkExperienceModel w = new WorkExperienceModel();
            w.type = "全职"; w.position = position; w.saveOrUpdate();
        }
        for (String content : new String[]{"简历", "相册"}) {
            ProjectExperienceModel p = new ProjectExperienceModel();
            p.content = content; p.saveOrUpdate();
        }
        HonoraryCertificateModel c = new HonoraryCertificateModel();
        c.name = "三好\n奖学"; c.saveOrUpdate();
        ProfessionalSkillModel s = new ProfessionalSkillModel();
        s.content = "Java"; s.saveOrUpdate();
        SelfAssessmentModel a = new SelfAssessmentModel();
        a.content = "认真"; a.saveOrUpdate();
        openHome();

        assertEquals("25岁　　　本科　　　138", text(home, R.id.tv_age));
        assertEquals("性　　别：男", text(home, R.id.tv_sex));
        assertEquals("邮　　箱：a@b.c", text(home, R.id.tv_email));
        Calendar now = Calendar.getInstance();
        // The same month sum as WorkExperienceUtil.getWorkExperience with month 6: while
        // Calendar.MONTH is below 5 the current year is not complete. For example, MONTH 2 three
        // years after 2018 gives 36+3-6 = 33 months, which is 2 years.
        int years = now.get(Calendar.YEAR) - 2018 - (now.get(Calendar.MONTH) < 5 ? 1 : 0);
        assertEquals("工作经验：" + years + "年", text(home, R.id.tv_work_experience));
        assertEquals("所在城市：深圳", text(home, R.id.tv_city));
        assertEquals("籍　　贯：长沙", text(home, R.id.tv_native_place));
        // The two job rows appear in the order they were saved, and each shows only its city part.
        assertEquals("全职　　　广州　　　随时", text(row(R.id.rv_job_intention, 0), R.id.tv_type));
        assertEquals("全职　　　上海　　　随时", text(row(R.id.rv_job_intention, 1), R.id.tv_type));
        assertEquals(View.GONE, row(R.id.rv_education_background, 0).findViewById(R.id.tv_experience).getVisibility());
        assertEquals("在校经历：\n学生会", text(row(R.id.rv_education_background, 1), R.id.tv_experience));
        assertEquals("全职　　　开发", text(row(R.id.rv_work_experience, 0), R.id.tv_type));
        assertEquals("全职　　　测试", text(row(R.id.rv_work_experience, 1), R.id.tv_type));
        assertEquals("项目介绍：\n简历", text(row(R.id.rv_project_experience, 0), R.id.tv_context));
        assertEquals("项目介绍：\n相册", text(row(R.id.rv_project_experience, 1), R.id.tv_context));
        assertEquals("1、三好\n2、奖学", text(home, R.id.tv_honorary_certificate));
        assertEquals("Java", text(home, R.id.tv_professional_skill));
        assertEquals("认真", text(home, R.id.tv_self_assessment));
    }

    /**
     * With no rows every section is hidden. Then a self-assessment is stored and a Message with
     * what 8 is posted on the default EventBus, and after idle the home page shows it.
     */
    @Test
    public void emptySectionsHideAndMessageReloads() {
        openHome();
        for (int id : new int[]{R.id.cl_basic_info, R.id.rv_job_intention, R.id.rv_education_background, R.id.rv_work_experience,
                R.id.tv_professional_skill, R.id.tv_honorary_certificate, R.id.rv_project_experience, R.id.tv_self_assessment}) assertFalse(shown(id));
        SelfAssessmentModel a = new SelfAssessmentModel();
        a.content = "认真"; a.saveOrUpdate();
        Message m = new Message();
        m.what = 8;
        EventBus.getDefault().post(m);
        idle();
        assertEquals("认真", text(home, R.id.tv_self_assessment));
        assertTrue(shown(R.id.tv_self_assessment));
    }

    /**
     * Empty input toasts and stores nothing, while typed text finishes the editor and reaches the
     * open home page after idle. A second editor saving other text must replace the content.
     */
    @Test
    public void skillEditorSavesOneRow() {
        openHome();
        ProfessionalSkillActivity e = skillEditor();
        e.findViewById(R.id.tv_save).performClick();
        assertEquals("请描述专业特长", TestSupport.toastText());
        assertNull(LitePal.findFirst(ProfessionalSkillModel.class));
        ((EditText) e.findViewById(R.id.et_input)).setText("Java");
        e.findViewById(R.id.tv_save).performClick();
        assertTrue(e.isFinishing());
        idle();
        assertEquals("Java", text(home, R.id.tv_professional_skill));

        e = skillEditor();
        EditText input = e.findViewById(R.id.et_input);
        input.setText("Kotlin");
        e.findViewById(R.id.tv_save).performClick();
        List<ProfessionalSkillModel> all = LitePal.findAll(ProfessionalSkillModel.class);
        // One row after two saves: the second save replaced the content instead of adding a row.
        assertEquals(1, all.size());
        assertEquals("Kotlin", all.get(0).content);
    }

    /**
     * Back with an empty input finishes at once; with typed text a dialog keeps the editor open
     * until its 确认 button is tapped.
     */
    @Test
    public void skillEditorAsksBeforeLeavingUnsaved() {
        ProfessionalSkillActivity e = skillEditor();
        e.onBackPressed();
        assertTrue(e.isFinishing());

        e = skillEditor();
        ((EditText) e.findViewById(R.id.et_input)).setText("x");
        e.onBackPressed();
        assertFalse(e.isFinishing());
        ArrayList<View> ok = new ArrayList<>();
        // findViewsWithText matches views whose text contains the string, ignoring case, and the
        // first match is tapped.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确认", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        assertTrue(e.isFinishing());
    }
}
