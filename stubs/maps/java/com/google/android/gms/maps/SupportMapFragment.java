/*
 * Stand-in for Google Play services' map fragment (stubs/, see README): the real map renderer
 * needs Google Play services on a device. This one shows a plain view and hands out a GoogleMap
 * that only keeps its markers and camera.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFE8F5E9);
        return view;
    }

    /**
     * Never null, unlike the real getMap().
     */
    public GoogleMap getMap() {
        return map;
    }
}
