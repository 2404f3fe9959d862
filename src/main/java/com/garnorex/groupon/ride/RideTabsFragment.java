/*
 * Hosts the ride pages in a ViewPager with a TabLayout linked to it, using RideTabsAdapter to
 * supply the pages.
 */
package com.garnorex.groupon.ride;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garnorex.grpmats.R;
import com.garnorex.groupon.adapter.RideTabsAdapter;

public class RideTabsFragment extends Fragment implements View.OnClickListener {


    RideTabsAdapter pagerAdapter;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_myride_main,
                container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);
        // The child fragment manager makes this fragment own the page fragments, so they are
        // created and destroyed with it rather than with the activity.
        pagerAdapter = new RideTabsAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab and the shown page in step both ways.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);


        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
