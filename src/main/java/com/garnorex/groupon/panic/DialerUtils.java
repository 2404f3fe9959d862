package com.garnorex.groupon.panic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class DialerUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Activity activity, String number) {
        // ACTION_DIAL needs no CALL_PHONE permission; the number goes into the tel: URI as given.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    /**
     * Opens the dialer, or says that the number could not be called when there is no dialer.
     */
    public static void dialOrReport(Activity activity, String number) {
        try {
            dial(activity, number);
        } catch (Exception noDialer) {
            ToastUtils.show("Could not call " + number, activity);
        }
    }
}
