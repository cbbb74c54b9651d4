/*
 * Pages a ViewPager through a given list of fragments, with the title for each position taken from
 * a parallel list of titles. The titles list needs at least as many entries as fragments.
 */
package com.calvimex.arabic.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.calvimex.arabic.fragments.BaseFragment;

import java.util.ArrayList;

public class FragmentsPagerAdapter extends FragmentPagerAdapter {
    private final ArrayList<BaseFragment> fragments;
    private final ArrayList<String> titles;
 
    public FragmentsPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public long getItemId(int position) {
        // Returns the current time, so the id changes between calls. FragmentPagerAdapter builds
        // its fragment tags from this id, so a fragment added earlier is not found by tag and
        // getItem is called again.
        return System.currentTimeMillis();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
 
    @Override
    public int getCount() {
        // A null fragment list gives zero pages.
        return fragments != null ? fragments.size() : 0;
    }
 
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
