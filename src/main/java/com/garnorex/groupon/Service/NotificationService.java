/*
 * Background service that polls the server for booking tracking and keeps local state in step with
 * the replies. On creation it registers on the event bus, asks once for no-show reasons and starts
 * a poll loop through TrackingRunnable, which shares the handler, task and interval fields.
 * Replies come back through the two Subscribe methods. Reasons are stored in default shared
 * preferences. Tracking data goes into LoadingIndicator's static setters and may raise a
 * notification. onDestroy must unregister and remove the pending task to stop the loop.
 */
package com.garnorex.groupon.Service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.garnorex.groupon.Activity.NoShowNotification;
import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.NameHolder;
import com.garnorex.groupon.api.response.NoShowReason;
import com.garnorex.groupon.api.response.NoShowReasonsResponse;
import com.garnorex.groupon.api.response.TrackingResponse;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class NotificationService extends Service {
/**
 * The handler and task are read by TrackingRunnable, which posts itself again on every run.
 */
Runnable pollTask;
Handler handler;
//polling every 60 seconds
int pollIntervalMs = 60000;
ArrayList<String> savedValues;
Random random = new Random();
int randomId = random.nextInt(8999) + 1000;

@Override
public IBinder onBind(Intent intent) {
    // Returns null, so clients cannot bind to the service; it only runs as a started service.
    return null;
}

@Override
public void onCreate() {
    super.onCreate();
    // Registering before the request means the subscriber is already listening when the reasons
    // response is posted on the bus.
    EventBus.INST.register(this);
    sendNoShowReason();
    savedValues = new ArrayList<>();
    handler = new Handler();
    pollTask = new TrackingRunnable(this);
    // The first poll runs two seconds after creation, and later polls follow pollIntervalMs.
    handler.postDelayed(pollTask, 2000);
}

@Override
public int onStartCommand(Intent intent, int flags, int startId) {
    return super.onStartCommand(intent, flags, startId);
}

@Override
public void onDestroy() {
    super.onDestroy();
    EventBus.INST.unRegister(this);
    // Removing the pending task ends the loop; otherwise TrackingRunnable would keep posting after
    // the service is destroyed.
    handler.removeCallbacks(pollTask);
}

@Subscribe
public void onNoShowReasonResponse(NoShowReasonsResponse result) {
    switch (result.getResult()) {
        case SUCCESS:
            // A null or empty list leaves any earlier stored reasons in place.
            if(result.getReasons()!=null&&result.getReasons().size()>0){
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SharedPreferences.Editor editor = sp.edit();
                List<NoShowReason> reasonArray = result.getReasons();
                savedValues = new ArrayList<>();
                Log.i("",""+reasonArray.get(0).getReasonName());
                for (int i = 0; i < reasonArray.size(); i++) {
                    // Reasons are stored under val0, val1 and so on, with the count under size.
                    // For example, three reasons give val0 to val2 and size 3. Keys left over from
                    // a longer earlier list are not removed.
                    editor.putString("val"+i, reasonArray.get(i).getReasonName());
                    editor.apply();
                    savedValues.add(reasonArray.get(i).getReasonName());
                }
                editor.putInt("size",savedValues.size());
                editor.apply();
            }
            break;

        case FAIL:
            Toast.makeText(getBaseContext(), getString(R.string.error_msg_invalid_server_response), Toast.LENGTH_SHORT).show();
            break;

        case NO_NETWORK_CONNECTION:
            Toast.makeText(getBaseContext(), getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
            break;
    }
}

public void sendNoShowReason() {
    // When offline nothing is sent, so no response and no toast follow.
    if (ConnectivityChecker.isOnline(getApplicationContext())) {
        NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.NOSHOW_REASON, "1");
    }
}

@Subscribe
public void onTrackingResponse(TrackingResponse result) {
    switch (result.getResult()) {
        case SUCCESS:
            if (result!= null) {
                try {
                    // The route id and the values below go into static state held by
                    // LoadingIndicator, which other screens can read.
                    LoadingIndicator.setRouteId(result.getRouteId());
                    Location empLocation = new Location("");
                    // The location updates only when both coordinates are above zero. A reply with
                    // latitude 0 keeps the last stored location.
                    if (result.getEmpLatitude() > 0 && result.getEmpLongitude() > 0) {
                        empLocation.setLatitude(result.getEmpLatitude());
                        empLocation.setLongitude(result.getEmpLongitude());
                        LoadingIndicator.setLastLocation(empLocation);
                    }
                    // A null or empty toll-free value keeps the stored number.
                    if (result.getTollFree() != null && !result.getTollFree().equals("")) {
                        LoadingIndicator.setContactNumber(result.getTollFree());
                    }
                    if(result.getNotification()){
                        showNotification((result.getMessage()+"\n"));
                        // The notification value is incremented before it is sent back. A value of
                        // 4 sends "5", while the regular poll always sends "0".
                        int id=result.getNotificationValue();
                        if (ConnectivityChecker.isOnline(NtlTaxiApplicaiton.getInstance())) {
                            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.TRACKING_BOOKING, new NameHolder(String.valueOf(++id
                            )));
                        }
                    }
                } catch (Exception e) {
                }
            }
            break;

        case FAIL:
            Toast.makeText(getBaseContext(), getString(R.string.error_msg_invalid_server_response), Toast.LENGTH_SHORT).show();
            break;

        case NO_NETWORK_CONNECTION:
            Toast.makeText(getBaseContext(), getString(R.string.error_msg_network_problem), Toast.LENGTH_SHORT).show();
            break;
    }
}
/**
 * Posts a high-priority notification with the server message and two actions: Dismiss sends a
 * broadcast, and NoShow opens the NoShowNotification screen.
 */
private void showNotification(String message) {
    Intent noShowIntent = new Intent(this, NoShowNotification.class);
    PendingIntent noShowPendingIntent =
            PendingIntent.getActivity(this, 0, noShowIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    Intent dismissIntent = new Intent("com.noshowNotification.cancel");
    PendingIntent dismissPendingIntent =
            PendingIntent.getBroadcast(this, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);

    Uri alarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), alarm);
    // The default notification sound is played directly, separate from the notification itself.
    r.play();

    NotificationCompat.Builder mBuilder =
            new NotificationCompat.Builder(this)
                    .setSmallIcon(R.drawable.ic_notify_logo)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                    .setContentTitle("Groupon")
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .addAction(R.drawable.dismiss,"Dismiss",dismissPendingIntent)
                    .addAction(R.drawable.ok, "NoShow", noShowPendingIntent)
                    .setContentIntent(noShowPendingIntent).setContentIntent(dismissPendingIntent);


    NotificationManager mNotificationManager =
            (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
    // The fixed id 0 means each new notification replaces the previous one, and NotifyCancel's
    // default id clears it.
    mNotificationManager.notify(0, mBuilder.build());
}
}
