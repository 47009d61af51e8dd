/*
 * Checks the first-start privacy dialog and where it leads. Declining closes the start screen and
 * starts nothing. Accepting dismisses the dialog, closes the start screen and opens the main
 * screen. Each of that screen's three tabs selects its pager page and resumes that page's
 * fragment. A second start in the same test shows no new dialog and goes straight to the main
 * screen, so the acceptance must persist between launches.
 */
package com.jallato.resume.make;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jallato.resume.make.activity.LauncherActivity;
import com.jallato.resume.make.activity.StartActivity;
import com.jallato.resume.make.fragment.HomeFragment;
import com.jallato.resume.make.fragment.MineFragment;
import com.jallato.resume.make.fragment.SkillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartShowsDialogAndDecliningClosesTheApp() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // find() matches the whole text, so 不同意 and 同意 reach different buttons.
        RunApp.find(dialog.getWindow().getDecorView(), "不同意").performClick();
        assertTrue(start.isFinishing());
        // Declining starts no further activity.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void acceptingOpensMainScreenAndLaterStartsSkipTheDialog() {
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RunApp.find(dialog.getWindow().getDecorView(), "同意").performClick();
        assertTrue(!dialog.isShowing() && start.isFinishing());
        LauncherActivity main = openNext(start);

        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        Class<?>[] pages = {HomeFragment.class, SkillFragment.class, MineFragment.class};
        String[] tabs = {"制作简历", "面试技巧", "我的"};
        // Reverse order, so each click moves the pager off the page it was on, ending back at page
        // 0.
        for (int i : new int[]{2, 1, 0}) {
            RunApp.find(main.getWindow().getDecorView(), tabs[i]).performClick();
            assertEquals(i, pager.getCurrentItem());
            // isResumed on getItem's result passes only if the adapter hands back the fragments it
            // already attached, not fresh instances.
            assertSame(pages[i], adapter.getItem(i).getClass());
            assertTrue(adapter.getItem(i).isResumed());
        }

        // Dialogs shown so far, so the second start can be checked to add none.
        int dialogs = ShadowDialog.getShownDialogs().size();
        StartActivity second = Robolectric.setupActivity(StartActivity.class);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertTrue(second.isFinishing());
        openNext(second);
    }

    private static LauncherActivity openNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Both paths must start the main screen by this exact class name.
        assertEquals(LauncherActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LauncherActivity.class, intent).setup().get();
    }
}
