/*
 * Tests the resume-template flow. Choosing a template in the chooser hands it to the home page.
 * The preview screen fills a template from resume data stored through LitePal. Its save button
 * writes a PNG of the resume to the public Pictures folder only after storage permission is
 * granted. store() writes one row per resume part, start() opens the preview at a template
 * position, and loaded() waits until its five section rows appear. Loading and saving run off the
 * main thread, so await() polls a condition while running the main looper.
 */
package com.jallato.resume.make;

import static com.jallato.resume.make.TestSupport.idle;
import static com.jallato.resume.make.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.View;
import android.widget.*;
import androidx.recyclerview.widget.RecyclerView;
import com.jallato.resume.make.activity.*;
import com.jallato.resume.make.entity.*;
import com.jallato.resume.make.fragment.HomeFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatesTest {

    // The preview loads on Dispatchers.IO and saves on a thread: run the main looper until done.
    private static void await(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 20 ms: it gives up after about four seconds plus looper time, and the
        // final assert then fails the test.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean shows(View image, int res) {
        // Expects the ImageView to hold a BitmapDrawable; sameAs compares size, config and every
        // pixel, so only the exact resource image passes.
        Bitmap shown = ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
        return shown.sameAs(((BitmapDrawable) image.getContext().getDrawable(res)).getBitmap());
    }

    @Test
    public void chosenTemplateReachesHome() {
        ActivityController<LauncherActivity> host = Robolectric.buildActivity(LauncherActivity.class).setup();
        // Lets the launcher attach its fragments so home() finds the HomeFragment.
        idle();
        HomeFragment home = TestSupport.home(host.get());
        ResumeTemplateActivity chooser = Robolectric.buildActivity(ResumeTemplateActivity.class).setup().get();
        idle();
        RecyclerView grid = chooser.findViewById(R.id.recyclerView);
        View preview = chooser.findViewById(R.id.svLayout);
        // Back first closes the preview, and only then the screen.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The first tap opens the preview.
        assertTrue(preview.isShown());
        chooser.onBackPressed();
        assertFalse(preview.isShown());
        assertFalse(chooser.isFinishing());

        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Grid position 2 previews this mipmap, the same image home must show after confirming.
        assertTrue(shows(chooser.findViewById(R.id.ivPreview), R.mipmap.da03));
        chooser.findViewById(R.id.tvConfirm).performClick();
        // Runs the posted work that carries the choice back to home before it is checked.
        idle();
        assertTrue(chooser.isFinishing());
        assertEquals(2, HomeFragment.getTemplatePosition(home));
        assertTrue(shows(home.getView().findViewById(R.id.iv_template), R.mipmap.da03));
        // Ends the launcher's lifecycle before the test returns.
        host.pause().stop().destroy();
    }

    @Test
    public void previewWithoutTemplateCloses() {
        // No TEMPLATE_POSITION extra, so there is no template to preview.
        PreviewTemplateActivity activity = Robolectric.buildActivity(PreviewTemplateActivity.class).setup().get();
        assertTrue(activity.isFinishing());
        assertEquals("请选择模板", TestSupport.toastText());
    }

    private static BasicInfoModel store(int yearsOfWork) {
        BasicInfoModel b = new BasicInfoModel();
        b.name = "张三"; b.age = "28"; b.mobile = "13800000000"; b.city = "广东-深圳"; b.email = "z@s.cn";
        // Start of work is January, yearsOfWork years back: with 5, the template reports 5年工作经验.
        b.work_experience = (Calendar.getInstance().get(Calendar.YEAR) - yearsOfWork) + "-1";
        // Each model class gets its own table, and the insert sets b's id, so a later
        // b.saveOrUpdate() updates the same row.
        b.saveOrUpdate();
        EducationBackgroundModel e = new EducationBackgroundModel();
        e.name = "北大"; e.start_time = "2010-09"; e.end_time = "2014-06"; e.education = "本科"; e.professional = "计算机";
        e.saveOrUpdate();
        WorkExperienceModel w = new WorkExperienceModel();
        w.name = "腾讯"; w.start_time = "2014-07"; w.end_time = "2019-01"; w.position = "开发"; w.content = "写代码";
        w.saveOrUpdate();
        SelfAssessmentModel s = new SelfAssessmentModel();
        s.content = "认真";
        s.saveOrUpdate();
        return b;
    }

    private static PreviewTemplateActivity start(int position) {
        // Positions are 0-based here: 0 opens template 1 and 8 template 9.
        Intent intent = new Intent().putExtra("TEMPLATE_POSITION", position);
        return Robolectric.buildActivity(PreviewTemplateActivity.class, intent).setup().get();
    }

    private static PreviewTemplateActivity loaded(PreviewTemplateActivity activity) throws InterruptedException {
        await(() -> {
            RecyclerView sections = activity.findViewById(R.id.recycler_view);
            // One row per section, so five children mean the data has been bound; the list is null
            // before the layout exists.
            return sections != null && sections.getChildCount() == 5;
        });
        return activity;
    }

    private static PreviewTemplateActivity preview(int position) throws InterruptedException {
        return loaded(start(position));
    }

    @Test
    public void templatesShowStoredResume() throws InterruptedException {
        BasicInfoModel b = store(5);
        View t1 = preview(0).findViewById(R.id.layout_content);
        assertEquals("张三　/　28岁　/　5年工作经验", text(t1, R.id.tv_name));
        // Under a year: its own label.
        b.work_experience = Calendar.getInstance().get(Calendar.YEAR) + "-1";
        // Updates b's existing row, because b kept the id from its insert.
        b.saveOrUpdate();
        // The second preview loads the data afresh, so it sees the changed start year.
        View t9 = preview(8).findViewById(R.id.layout_content);
        assertEquals("张三　/　28岁　/　不足一年", text(t9, R.id.tv_name));

        // Project and skill sections stay empty because store() saves none; the work entry is
        // numbered and its text ends with a newline.
        String[][] sections = {{"教育背景", "2010-09至2014-06　　北大(本科)　　计算机"},
                {"工作经历", "1、2014-07至2019-01　　腾讯　　开发　　\n工作内容：写代码\n"},
                {"项目经验", ""}, {"专业技能", ""}, {"自我评价", "认真"}};
        // Both templates bind the same five sections, so one table of titles and texts checks
        // both.
        for (View t : new View[]{t1, t9}) {
            RecyclerView list = t.findViewById(R.id.recycler_view);
            for (int i = 0; i < 5; i++) {
                // All five rows are laid out, since loaded() waited for five children.
                View row = list.findViewHolderForAdapterPosition(i).itemView;
                assertEquals(sections[i][0], text(row, R.id.tv_title));
                assertEquals(sections[i][1], text(row, R.id.tv_context));
            }
        }
    }

    private static void answer(PreviewTemplateActivity activity, int result) {
        // Replays the last permission request with the chosen result, as the system dialog would;
        // the click just before must have made that request.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result});
        idle();
    }

    @Test
    public void savesResumeImageOnlyWithPermission() throws Exception {
        store(5);
        PreviewTemplateActivity activity = preview(8);
        View content = activity.findViewById(R.id.layout_content);
        View save = activity.findViewById(R.id.top_bar_right_text);
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);

        save.performClick();
        // Denied: nothing is written and the screen stays open.
        answer(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(0, pictures.list().length);
        assertFalse(activity.isFinishing());

        save.performClick();
        // Grants in the shadow application too, so a later permission check in the save path
        // passes as well as the answered request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        answer(activity, PackageManager.PERMISSION_GRANTED);
        // Saving runs on a thread; the screen finishing marks the end of it.
        await(activity::isFinishing);
        assertEquals("保存到相册成功", TestSupport.toastText());
        File[] files = pictures.listFiles();
        assertEquals(1, files.length);
        byte[] png = Files.readAllBytes(files[0].toPath());
        Bitmap image = BitmapFactory.decodeByteArray(png, 0, png.length);
        // The image has the content view's exact size, so the resume layout is captured rather
        // than the whole screen.
        assertEquals(content.getWidth(), image.getWidth());
        assertEquals(content.getHeight(), image.getHeight());
        // Template 9's background, where no view covers it.
        assertEquals(0xFFFFE0B2, image.getPixel(image.getWidth() - 1, 0));
    }

    @Test
    public void saveBeforeLoadingDoesNothingAndSavingTwiceLeavesNoDialog() throws Exception {
        store(5);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PreviewTemplateActivity activity;
        // The load waits for the database, held here, while 保存 is tapped.
        synchronized (LitePal.class) {
            // LitePal's table() is static synchronized, which locks LitePal.class, so the load's
            // query stalls on the lock held here and the tap lands before any data exists.
            activity = start(8);
            activity.findViewById(R.id.top_bar_right_text).performClick();
            // The click and whatever it posted run now, while the data is still held back.
            idle();
        }
        // Leaving the block frees the lock, so the load can finish.
        View save = loaded(activity).findViewById(R.id.top_bar_right_text);
        save.performClick();
        save.performClick();
        // Exactly two toasts: the early tap added none, and each of the two later taps added one.
        await(() -> ShadowToast.shownToastCount() == 2);
        // Every dialog shown at any point in the test must have been dismissed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }
}
