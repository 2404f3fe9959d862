/*
 * Pulls a one-time code out of incoming SMS and passes it on inside the app. Each PDU in the
 * broadcast becomes a message. When the trimmed sender and the body match, four characters after
 * the OTP marker go out as the value extra of a com.ntl.incomingsms broadcast.
 */
package com.garnorex.groupon.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

public class IncomingSms extends BroadcastReceiver {
@Override
public void onReceive(Context context, Intent intent) {

    final Bundle bundle = intent.getExtras();
    try {
        if (bundle != null) {
            final Object[] pdusObj = (Object[]) bundle.get("pdus");
            for (int i = 0; i < pdusObj.length; i++) {
                SmsMessage currentMessage = SmsMessage.createFromPdu((byte[]) pdusObj[i]);
                String phoneNumber = currentMessage.getDisplayOriginatingAddress();
                // Drops the first three characters of the sender, so only a sender reading GRUPON
                // after a three-character prefix passes below.
                String senderNum = phoneNumber.substring(3);
                String message = currentMessage.getDisplayMessageBody();
                Log.i("SmsReceiver", "senderNum: " + phoneNumber);
                try {
                    if (senderNum.equals("GRUPON") && message.contains("OTP")) {
                        int size =7;
                        // Takes the four characters from seven to ten places past the start of
                        // OTP. In "OTP is 1234", OTP is at 0, which gives 1234. A body that is too
                        // short throws, and the catch below skips that message.
                        message= message.substring(message.indexOf("OTP")+size,message.indexOf("OTP")+11);
                        Intent smsIntent = new Intent("com.ntl.incomingsms");
                        smsIntent.setPackage(context.getPackageName());
                        smsIntent.putExtra("value",message);
                        context.sendBroadcast(smsIntent);
                    }
                } catch (Exception e) {
                }
            }
        }
    } catch (Exception e) {
        Log.e("SmsReceiver", "Exception smsReceiver" + e);

        }
    }
}
