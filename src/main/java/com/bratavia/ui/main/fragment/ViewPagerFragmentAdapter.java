/*
 * Pages a fixed list of BaseFragments in a ViewPager, saving and restoring each fragment's state
 * as pages are removed and recreated.
 */
package com.bratavia.ui.main.fragment;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.bratavia.ui.base.BaseFragment;

import java.util.ArrayList;

public class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
    private ArrayList<BaseFragment> fragmentsList;

    public ViewPagerFragmentAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments) {
        super(fm);

        fragmentsList = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        return fragmentsList.size();
    }

    @Override
    public BaseFragment getItem(int position) {

        return fragmentsList.get(position);
    }



    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so it
        // rebuilds its pages instead of keeping the old ones.
        return POSITION_NONE;
    }
}
