/*
 * Cancels the notification whose id comes in the notificationId extra. An intent without that
 * extra cancels id 0, the id NotificationService posts under.
 */
package com.garnorex.groupon.Receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class NotifyCancel extends BroadcastReceiver {
@Override
public void onReceive(Context context, Intent intent) {
    int id=intent.getIntExtra("notificationId",0);
    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    notificationManager.cancel(id);
}
}
