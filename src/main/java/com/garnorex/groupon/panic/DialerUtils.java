package com.garnorex.groupon.panic;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class DialerUtils {

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public static void dial(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
