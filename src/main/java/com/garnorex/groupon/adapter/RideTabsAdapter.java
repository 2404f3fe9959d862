package com.garnorex.groupon.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garnorex.groupon.ride.RideListFragment;

/**
 * Three ride tabs. The tab count and the titles both come from tabTitles.
 */
public class RideTabsAdapter extends FragmentStatePagerAdapter {

// tab titles
private String[] tabTitles = {"UpComing", "NoShow", "Completed"};

public RideTabsAdapter(FragmentManager fm) {
    super(fm);
}

// fragment shown in the given tab
@Override
public Fragment getItem(int position) {
    Fragment fragment = null;
    // Each position maps to RideListFragment.newInstance with the same index. Any other position
    // returns null.
    switch (position) {

        case 0:
            fragment = RideListFragment.newInstance(0);
            break;
        case 1:
            fragment = RideListFragment.newInstance(1);
            break;
        case 2:
            fragment = RideListFragment.newInstance(2);
            break;
    }
    return fragment;
}

@Override
public int getCount() {
    // get item count - equal to number of tabs
    return tabTitles.length;
}

// title of the given tab
@Override
public CharSequence getPageTitle(int position) {
    // A position outside 0..2 throws ArrayIndexOutOfBoundsException.
    return tabTitles[position];
}


}
