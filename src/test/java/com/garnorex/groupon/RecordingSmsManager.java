package com.garnorex.groupon;

import android.app.PendingIntent;
import android.telephony.SmsManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSmsManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps every SMS sent, where Robolectric's own shadow keeps only the last. Registered for all
 * tests in robolectric.properties: the platform's SmsManager is made once per run.
 */
@Implements(SmsManager.class)
public class RecordingSmsManager extends ShadowSmsManager {
    /**
     * Static because the shadow is made once per run; any test that reads the list clears it
     * first.
     */
    public static final List<String> sent = new ArrayList<>();

    @Implementation
    @Override
    protected void sendTextMessage(String to, String center, String text, PendingIntent sentIntent, PendingIntent deliveryIntent) {
        // Entries read "number: text", the form PanicTest compares against.
        sent.add(to + ": " + text);
    }
}
