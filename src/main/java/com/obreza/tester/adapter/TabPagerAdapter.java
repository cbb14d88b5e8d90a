/*
 * Pager adapter that keeps the caller's fragment and title lists by reference, so later changes to
 * those lists show through here. a returns the fragment at a position, c returns the fragment
 * count, and d always returns -2.
 */
package com.obreza.tester.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.o;

import java.util.List;

public final class TabPagerAdapter extends o {
    public List<Fragment> fragments;
    public List<String> titles;
    public TabPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles=titles;
    }

    @Override
    public final Fragment a(int position) {
        // Throws IndexOutOfBoundsException unless position is below fragments.size().
        return fragments.get(position);
    }


    @Override
    public final int c() {
        return fragments.size();
    }
    // POSITION_NONE: every page is treated as changed on refresh
    @Override
    public final int d() {
        return -2;
    }
}
