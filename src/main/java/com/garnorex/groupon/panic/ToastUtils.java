/*
 * Shows the message as a short toast; the message comes before the context, the reverse of
 * Toast.makeText.
 */
package com.garnorex.groupon.panic;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    public static void show(String message, Context context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
