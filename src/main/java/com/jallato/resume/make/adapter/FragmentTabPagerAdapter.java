/*
 * Feeds a fixed list of BaseFragment pages to a ViewPager: the page count and each page come
 * straight from that list, and a page title is returned only when a title list of the same size is
 * present.
 */
package com.jallato.resume.make.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jallato.resume.make.base.BaseFragment;

import java.util.ArrayList;

public class FragmentTabPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private ArrayList<String> pageTitles;

    public FragmentTabPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (this.fragments == null) {
            this.fragments = new ArrayList<BaseFragment>();
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (pageTitles != null && pageTitles.size() == fragments.size()) {
            return pageTitles.get(position);
        } else {
            return super.getPageTitle(position);
        }

    }
}
