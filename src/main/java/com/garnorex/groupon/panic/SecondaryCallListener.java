package com.garnorex.groupon.panic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class SecondaryCallListener implements View.OnClickListener {
    final Dialog dialog;
    final String mobileNumber;
    final Activity activity;

    SecondaryCallListener(Dialog dialog, String mobileNumber, Activity activity) {
        this.dialog = dialog;
        this.mobileNumber = mobileNumber;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed first.
        try {
            dialog.dismiss();
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.setData(Uri.parse("tel:" + mobileNumber));
            activity.startActivity(callIntent);
        } catch (Exception e) {
            // Without the call permission or an app to place the call, the dialer gets the number.
            DialerUtils.dialOrReport(activity, mobileNumber);
        }
    }
}
