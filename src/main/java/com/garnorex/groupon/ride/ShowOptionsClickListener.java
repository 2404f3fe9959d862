/*
 * Opens a single-choice dialog of reasons kept in default shared preferences when an upcoming
 * ride's button is tapped, with a ReasonChoiceListener handling the pick.
 */
package com.garnorex.groupon.ride;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.garnorex.groupon.api.response.TripDetail;

import java.util.ArrayList;

class ShowOptionsClickListener implements View.OnClickListener {
    final UpcomingRidesAdapter adapter;
    final TripDetail ride;
    public AlertDialog optionsDialog;
    public AlertDialog confirmDialog;

    ShowOptionsClickListener(UpcomingRidesAdapter adapter, TripDetail ride) {
        this.adapter = adapter;
        this.ride = ride;
    }

    @Override
    public void onClick(View view) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(adapter.activity);
        ArrayList<String> list = new ArrayList<>();
        // Entries are read as val0 up to val(size-1): size 0 gives an empty list, and a missing
        // entry shows its own index, so size 2 without val1 gives the stored val0 and "1".
        int size = prefs.getInt("size", 0);
        for (int i = 0; i < size; i++) {
            list.add(prefs.getString("val" + i, String.valueOf(i)));
        }
        final String[] noshowOptionsArray = list.toArray(new String[list.size()]);
        optionsDialog = new AlertDialog.Builder(adapter.activity).setTitle("Choose any one").setSingleChoiceItems(noshowOptionsArray, -1, new ReasonChoiceListener(this, noshowOptionsArray)).create();
        optionsDialog.show();
    }
}
