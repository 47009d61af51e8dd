/*
 * Main screen with three pages in a ViewPager, driven by a row of tab views. Each tab's click
 * moves the pager to the page with the same index, and each page change recolours the tabs. Tab
 * order in the layout must therefore match the order in which the fragments are added.
 */
package com.jallato.resume.make.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.jallato.resume.make.R;
import com.jallato.resume.make.adapter.FragmentTabPagerAdapter;
import com.jallato.resume.make.base.BaseActivity;
import com.jallato.resume.make.base.BaseFragment;
import com.jallato.resume.make.fragment.HomeFragment;
import com.jallato.resume.make.fragment.MineFragment;
import com.jallato.resume.make.fragment.SkillFragment;

import java.util.ArrayList;

/**
 * 主界面：制作简历、面试技巧、我的，底部标签切换页面
 */
public final class LauncherActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initView() {
        // The add order sets the page indexes the tabs map to: 0 home, 1 skills, 2 mine.
        ArrayList<BaseFragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SkillFragment());
        fragments.add(new MineFragment());
        final ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new FragmentTabPagerAdapter(getSupportFragmentManager(), fragments));
        // Every page keeps its view: a page fills its view only once (BaseFragment.initData).
        viewPager.setOffscreenPageLimit(fragments.size() - 1);

        // The i-th tab opens the i-th page; the current page's tab is coloured.
        final ViewGroup tabBar = findViewById(R.id.tabBar);
        // Binds by child position, so tabBar's children must be exactly the tabs, in page order.
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            final int page = i;
            tabBar.getChildAt(i).setOnClickListener(view -> viewPager.setCurrentItem(page));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < tabBar.getChildCount(); i++) {
                    ((TextView) tabBar.getChildAt(i)).setTextColor(i == position ? 0xFF4A90E2 : 0xFF666666);
                }
            }
        });
    }
}
