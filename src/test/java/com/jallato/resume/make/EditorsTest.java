/*
 * Robolectric tests of the resume editors. Most tests open the launcher's home page, click a
 * section and start the editor that the click asked for. They then type into the editor's fields,
 * tap save, and check the LitePal rows and the home lists. open turns a click into a running
 * editor, save types id/text pairs, and row and text read back what home shows.
 */
package com.jallato.resume.make;

import static com.jallato.resume.make.TestSupport.idle;
import static com.jallato.resume.make.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.os.*;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.jallato.resume.make.activity.*;
import com.jallato.resume.make.adapter.MediaPickerAdapter;
import com.jallato.resume.make.entity.*;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import java.io.File;
import java.util.HashSet;
import org.junit.*;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class EditorsTest {
    /**
     * Stays null in tests that build an editor on its own, which tearDown checks before destroying
     * anything.
     */
    private ActivityController<LauncherActivity> host;
    private View home;

    @After
    public void tearDown() {
        if (host != null) host.pause().stop().destroy();
    }

    private void openHome() {
        // setup drives the launcher to resumed, and the home fragment's view is read only after
        // idle.
        host = Robolectric.buildActivity(LauncherActivity.class).setup();
        idle();
        home = TestSupport.home(host.get()).getView();
    }

    private static String text(View root, int... ids) {
        // Texts are joined with no separator, so expected strings are field values run together;
        // each id must name a TextView or EditText.
        String s = "";
        for (int id : ids) s += ((TextView) root.findViewById(id)).getText();
        return s;
    }

    /** Clicks a home view and starts the editor it asked for. */
    private Activity open(View clicked) throws Exception {
        clicked.performClick();
        // Takes the intent that the click queued; if the click started nothing this is null and
        // the next line throws.
        Intent intent = shadowOf(host.get()).getNextStartedActivity();
        // Built from that same intent, so its extras reach the editor; the class is resolved from
        // the component name.
        return Robolectric.buildActivity((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private Activity open(int id) throws Exception {
        return open(home.findViewById(id));
    }

    /** Types id/text pairs and taps 保存. */
    private static void save(Activity editor, Object... typed) {
        // typed alternates an id and its text; with nothing passed, the method only taps save,
        // which the empty-field test relies on.
        for (int i = 0; i < typed.length; i += 2) {
            ((EditText) editor.findViewById((int) typed[i])).setText((String) typed[i + 1]);
        }
        editor.findViewById(top_bar_right_text).performClick();
        // Assertions on home come only after this idle.
        idle();
    }

    private View row(int rvId, int pos) {
        return TestSupport.row(home, rvId, pos);
    }

    /**
     * Fills each list editor and the certificate editor once, then reads the first row of each
     * home list, so every typed field is checked where it is shown.
     */
    @Test
    public void editorsStoreWhatIsTypedAndHomeShowsIt() throws Exception {
        openHome();
        save(open(tv_job_intention_entry), et_position, "开发", et_salary, "10K", et_work_type, "全职", et_province, "广东", et_city, "广州",
                et_arrival_time, "随时");
        save(open(tv_education_background_entry), et_name, "清华", et_start_time, "2010", et_end_time, "2014",
                et_education, "本科", et_professional, "数学", et_experience, "社团");
        save(open(tv_work_experience_entry), et_name, "腾讯", et_start_time, "2014", et_end_time, "2018",
                et_type, "全职", et_position, "工程", et_content, "编码");
        save(open(tv_project_experience_entry), et_name, "简历", et_start_time, "2019", et_end_time, "2020",
                et_position, "组长", et_content, "设计");
        // A newline in the certificate input makes two entries, which home numbers 1、 and 2、.
        save(open(tv_honorary_certificate_entry), et_input, "三好\n奖学");

        // tv_type joins work type, city and arrival time with full-width spaces; the province
        // typed as 广东 is not shown.
        assertEquals("开发10K全职　　　广州　　　随时", text(row(rv_job_intention, 0), tv_position, tv_salary, tv_type));
        // The time reads start 至 end, degree and major share one view, and the school experience
        // sits under its label after a newline.
        assertEquals("清华2010至2014本科　　　数学在校经历：\n社团",
                text(row(rv_education_background, 0), tv_name, tv_time, tv_type, tv_experience));
        assertEquals("腾讯2014至2018全职　　　工程工作内容：\n编码",
                text(row(rv_work_experience, 0), tv_name, tv_time, tv_type, tv_context));
        assertEquals("简历2019至2020组长项目介绍：\n设计", text(row(rv_project_experience, 0), tv_name, tv_time, tv_type, tv_context));
        assertEquals("1、三好\n2、奖学", text(home, tv_honorary_certificate));
    }

    /**
     * For each list section, two new entries are added and the second row is then edited; the rows
     * must stay in insertion order and the edit must change that row in place.
     */
    @Test
    public void editingByIdChangesThatRowAndAddsNone() throws Exception {
        openHome();
        Object[][] sections = {
                {tv_job_intention_entry, rv_job_intention, et_position, tv_position, JobIntentionModel.class},
                {tv_education_background_entry, rv_education_background, et_name, tv_name, EducationBackgroundModel.class},
                {tv_work_experience_entry, rv_work_experience, et_name, tv_name, WorkExperienceModel.class},
                {tv_project_experience_entry, rv_project_experience, et_name, tv_name, ProjectExperienceModel.class}};
        for (Object[] s : sections) {
            // s[1] is the home list, s[2] the editor input and s[3] the row view that shows it.
            int rv = (int) s[1], field = (int) s[2], shown = (int) s[3];
            save(open((int) s[0]), field, "甲");
            save(open((int) s[0]), field, "乙");
            // Opening a row instead of the entry link gives an editor that already holds that
            // row's values.
            Activity editor = open(row(rv, 1));
            assertEquals("乙", text(editor.getWindow().getDecorView(), field));
            save(editor, field, "丙");
            assertTrue(editor.isFinishing());
            // Two rows, not three: saving from a row updates the stored record instead of adding
            // one.
            assertEquals(2, LitePal.findAll((Class<?>) s[4]).size());
            assertEquals("甲丙", text(row(rv, 0), shown) + text(row(rv, 1), shown));
        }
    }

    /**
     * Each editor is built directly, without home, and saved with nothing typed; it must toast the
     * message for its own required field and store no row.
     */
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
            Activity editor = Robolectric.buildActivity((Class<Activity>) e[0]).setup().get();
            save(editor);
            assertEquals(e[1], TestSupport.toastText());
            assertTrue(LitePal.findAll((Class<?>) e[2]).isEmpty());
        }
    }

    /**
     * Creates media files on storage for the avatar picker, then checks picking, storing and
     * re-editing the basic info.
     */
    @Test
    public void basicInfoWithPickedAvatarIsStoredAndShown() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File camera = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        // One JPEG under DCIM/Camera, one PNG and one text file under Pictures; the picker must
        // list only the two images.
        for (File f : new File[]{new File(camera, "a.jpg"), new File(pictures, "b.png"), new File(pictures, "c.txt")}) {
            f.getParentFile().mkdirs();
            f.createNewFile();
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        openHome();
        Activity editor = open(tv_basic_info_entry);
        editor.findViewById(iv_avatar).performClick();
        // Tapping the avatar starts the picker for a result, and that intent is used to build the
        // picker.
        var pick = shadowOf(editor).getNextStartedActivityForResult();
        Activity picker = Robolectric.buildActivity(MediaPickerActivity.class, pick.intent).setup().get();
        RecyclerView rv = picker.findViewById(rv_media);
        var adapter = (MediaPickerAdapter) rv.getAdapter();
        assertEquals(2, adapter.getItemCount());
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The second tap still leaves one selection, and the stored avatar below is item 1, so the
        // later tap wins.
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        String second = adapter.getItem(1).getPath();
        assertEquals(1, adapter.getSelectedItems().size());
        picker.findViewById(top_bar_right_text).performClick();
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are handed to the editor here.
        shadowOf(editor).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        save(editor, et_name, "张三", et_work_year, "2000", et_work_month, "1", et_city_province, "广东", et_city, "深圳",
                et_native_province, "湖南", et_native_city, "长沙");
        BasicInfoModel stored = LitePal.findFirst(BasicInfoModel.class);
        assertEquals(second, stored.avatar);
        // Stored values join each pair of inputs with a dash: year and month as 2000-1, province
        // and city the same way.
        assertEquals("2000-1广东-深圳湖南-长沙", stored.work_experience + stored.city + stored.native_place);
        assertEquals("张三所在城市：深圳籍　　贯：长沙", text(home, tv_name, tv_city, tv_native_place));

        // Reopened: the first row, split back into its inputs; saving adds none.
        editor = open(cl_basic_info);
        assertEquals("20001深圳", text(editor.getWindow().getDecorView(), et_work_year, et_work_month, et_city));
        save(editor, et_name, "李四");
        assertEquals(1, LitePal.findAll(BasicInfoModel.class).size());
        assertEquals("李四", text(home, tv_name));
    }

    /** How many colours the bar shows where the part sits. */
    private static int colours(View bar, View part) {
        // The whole bar is drawn into one bitmap, and the part's window position minus the bar's
        // gives its offset inside that bitmap.
        Bitmap drawn = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(drawn));
        int[] at = new int[2], barAt = new int[2];
        part.getLocationInWindow(at);
        bar.getLocationInWindow(barAt);
        HashSet<Integer> seen = new HashSet<>();
        // Every pixel under the part is sampled, so a blank part yields only the background
        // colour, a count of 1.
        for (int x = 0; x < part.getWidth(); x++) {
            for (int y = 0; y < part.getHeight(); y++) seen.add(drawn.getPixel(at[0] - barAt[0] + x, at[1] - barAt[1] + y));
        }
        return seen.size();
    }

    /**
     * Native graphics mode makes draw fill real pixels; the colour count means nothing without it.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void topBarShowsBackTitleAndSave() {
        Activity editor = Robolectric.buildActivity(BasicInfoActivity.class).setup().get();
        QMUITopBarLayout bar = editor.findViewById(top_bar);
        for (View part : new View[]{editor.findViewById(com.qmuiteam.qmui.R.id.qmui_topbar_item_left_back),
                bar.getTopBar().getTitleView(), editor.findViewById(top_bar_right_text)}) {
            // More than one colour means the back arrow, the title and the save text each draw
            // something over the bar background.
            assertTrue(colours(bar, part) > 1);
        }
    }
}
