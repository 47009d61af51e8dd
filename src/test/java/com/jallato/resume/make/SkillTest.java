/*
 * Checks the interview-tips page. A text tip opens the tip screen with its title and text, and a
 * video tip opens the player on its video. The tip screen started without data closes with an
 * error toast. setUp() builds the main screen and switches its pager to page 1 without animation
 * before each test. tap() clicks a row in one of that page's lists and returns the started intent,
 * which each test then launches itself.
 */
package com.jallato.resume.make;

import static com.jallato.resume.make.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jallato.resume.make.activity.LauncherActivity;
import com.jallato.resume.make.activity.SimplePlayer;
import com.jallato.resume.make.activity.SkillActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SkillTest {
    private LauncherActivity launcher;

    @Before
    public void setUp() {
        launcher = Robolectric.setupActivity(LauncherActivity.class);
        ((ViewPager) launcher.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Runs the main looper so the page switch and list layout finish before rows are looked
        // up.
        idle();
    }

    private static String title(android.app.Activity activity, int id) {
        return ((QMUITopBarLayout) activity.findViewById(id)).getTitleView().getText().toString();
    }

    private Intent tap(int listId, int position) {
        RecyclerView list = launcher.findViewById(listId);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
        // Null if the click started nothing.
        return shadowOf(launcher).getNextStartedActivity();
    }

    @Test
    public void textTipOpensSkillActivityWithItsTitleAndText() {
        Intent intent = tap(R.id.recycler_view_skill, 1);
        assertEquals(SkillActivity.class.getName(), intent.getComponent().getClassName());
        SkillActivity skill = Robolectric.buildActivity(SkillActivity.class, intent).setup().get();
        assertEquals("准备自我介绍", title(skill, R.id.topBar));
        assertEquals("用一两分钟说清楚学历、工作经历和最擅长的事，事先多练几遍。",
                ((TextView) skill.findViewById(R.id.tvContext)).getText().toString());
    }

    @Test
    public void videoTipOpensSimplePlayerPlayingItsVideo() {
        Intent intent = tap(R.id.recycler_view_video, 1);
        assertEquals(SimplePlayer.class.getName(), intent.getComponent().getClassName());
        SimplePlayer player = Robolectric.buildActivity(SimplePlayer.class, intent).setup().get();
        assertEquals("自我介绍怎么说", title(player, R.id.topbar));
        NiceVideoPlayer video = player.findViewById(R.id.video_player);
        // NiceVideoPlayer here keeps the URL from setUp(), so this shows which raw resource the
        // screen handed over.
        assertEquals("android.resource://com.jallato.resume.make/raw/tip_video", video.url);
        assertEquals("自我介绍怎么说", video.controller.title);
        // playing turns true only in start(), so this shows the screen started playback.
        assertTrue(video.playing);
    }

    @Test
    public void skillActivityWithoutModelClosesWithError() {
        // No extras, so the screen has no tip model to show.
        SkillActivity skill = Robolectric.buildActivity(SkillActivity.class).setup().get();
        assertTrue(skill.isFinishing());
        assertEquals("数据有误", TestSupport.toastText());
    }
}
