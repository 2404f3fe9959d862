/*
 * Reports whether the device has an active network that is connected; the API request classes call
 * it before building any request.
 */
package com.garnorex.groupon.panic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garnorex.groupon.NtlTaxiApplicaiton;

public final class ConnectivityChecker {

    public static boolean isOnline(Context context) {
        // The service comes from the application instance, not the passed context. With no active
        // network, the info is null, which counts as offline.
        final ConnectivityManager cm =
                (ConnectivityManager) NtlTaxiApplicaiton.getInstance()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

}
