/*
 * Static helpers used by the panic dialogs and elsewhere: version lookup, bitmap download over
 * HTTP, error marking on input fields, non-empty validation and sending the panic SMS.
 * downloadBitmap relies on openStream, which returns null instead of throwing, so a failed
 * download yields a null bitmap. Field errors share one white colour span and read their strings
 * through the application context captured when the class loads.
 */
package com.garnorex.groupon.panic;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.telephony.SmsManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.grpmats.R;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public final class PanicUtils {

    /**
     * Taken from the application once at class load, so the application instance must exist before
     * any helper here is first used.
     */
    private static final Context appContext = NtlTaxiApplicaiton.getInstance();
    private static final ForegroundColorSpan highlightSpan = new ForegroundColorSpan(Color.WHITE);


    /**
     * Returns the manifest versionCode of the given context's own package, or 0 if the package
     * manager cannot find it.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static Bitmap downloadBitmap(String url) {
        final BitmapFactory.Options options = new BitmapFactory.Options();

        // A sample size of 1 decodes the image at full resolution.
        options.inSampleSize = 1;
        Bitmap bitmap = null;

        try {
            InputStream in = openStream(url);
            // decodeStream returns null for a null stream, so a failed fetch gives a null bitmap
            // rather than an error.
            bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) {
                in.close();
            }
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        return bitmap;

    }

    public static void showFieldError(int resourceId, EditText field) {
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(appContext.getResources().getString(resourceId));
        // The span covers the whole message, from 0 to its length, and colours it white.
        ssbuilder.setSpan(highlightSpan, 0, ssbuilder.length(), 0);
        field.setError(ssbuilder);
    }


    public static void sendPanicSms(final Context context,
                                    final String primaryMobileNumber, final String secondaryMobileNumber, String message) {

        try {
            SmsManager smsManager = SmsManager.getDefault();
            // Each number gets the same text, with no sent or delivery callbacks. If the first
            // send throws, the second is not tried and only the toast appears.
            smsManager.sendTextMessage(primaryMobileNumber, null, message, null, null);
            smsManager.sendTextMessage(secondaryMobileNumber, null, message, null, null);
        } catch (Exception ex) {
            ToastUtils.show("PLEASE TRY AGAIN", context);
        }
    }

    public static boolean validateNotEmpty(String value, EditText field) {
        boolean isValid = true;

        // isEmpty is true for null and for zero length, so a string of spaces passes. The error
        // shown is the panic-name message, whichever field it is.
        if (TextUtils.isEmpty(value)) {
            isValid = false;
            showFieldError(R.string.error_msg_panic_name, field);
        }

        return isValid;
    }

    /**
     * Returns the body stream only for a 200 response. Other codes, failures and non-HTTP URLs
     * give null, because the cast fails inside the try.
     */
    private static InputStream openStream(String url) throws IOException {
        final URL urlObj = new URL(url);
        final URLConnection connection = urlObj.openConnection();
        try {
            final HttpURLConnection httpConnection = (HttpURLConnection) connection;
            httpConnection.setRequestMethod("GET");
            httpConnection.connect();

            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                return httpConnection.getInputStream();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return null;
    }

}
