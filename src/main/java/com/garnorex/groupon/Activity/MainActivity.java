/*
 * Hosts the logged-in screen: one container swapped between the ride tabs and the tracking screen
 * from the menu, plus Panic and Logout actions. onCreate registers the reply holder on the bus and
 * starts the background service. On a fresh start only, it also shows the tabs and asks the server
 * for the app version. A SUCCESS logout reply undoes what login stored, stops the service and
 * returns to LoginActivity; the other statuses only show a toast.
 */
package com.garnorex.groupon.Activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.Service.NotificationService;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.EmptyModel;
import com.garnorex.groupon.api.request.NameHolder;
import com.garnorex.groupon.api.response.AppVersionResponse;
import com.garnorex.groupon.api.response.LogoutResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.groupon.panic.PanicContact;
import com.garnorex.groupon.panic.PanicDialogs;
import com.garnorex.groupon.panic.PanicUtils;
import com.garnorex.groupon.ride.RideTabsFragment;
import com.garnorex.groupon.ride.TrackingFragment;
import com.garnorex.grpmats.R;
import com.squareup.otto.Subscribe;

/**
 * The screen after login: the ride tabs or the tracking screen, with Panic and Logout in the
 * action bar. It starts the background NotificationService and checks the app version once.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Replies are taken by this object, not by the activity itself, because the feedback list
     * unregisters the activity from the bus whenever one of its rows is recycled.
     */
    private final Object replies = new Object() {
        @Subscribe
        public void onAppVersionResponse(AppVersionResponse response) {
            // Prompts only when the server reports a higher version code than the installed one;
            // an equal or lower version, or a failed reply, shows nothing.
            if (response.getResult() == ResponseStatus.SUCCESS
                    && response.getVersion() > PanicUtils.getVersionCode(MainActivity.this)) {
                new AlertDialog.Builder(MainActivity.this)
                        .setMessage(R.string.new_version_available)
                        .setPositiveButton("OK", null)
                        .show();
            }
        }

        @Subscribe
        public void onLogoutResponse(LogoutResponse response) {
            switch (response.getResult()) {
                case SUCCESS:
                    // Removing the company code makes LoginActivity's isLoggedIn false, so it
                    // shows the form instead of bouncing back here.
                    LoadingIndicator.clearLogin();
                    // Stopped before leaving; onCreate here is what starts it again after the next
                    // login.
                    stopService(new Intent(MainActivity.this, NotificationService.class));
                    startActivity(new Intent(MainActivity.this, LoginActivity.class));
                    finish();
                    break;
                case FAIL:
                    Toast.makeText(MainActivity.this, R.string.error_msg_invalid_server_response, Toast.LENGTH_SHORT).show();
                    break;
                case NO_NETWORK_CONNECTION:
                    Toast.makeText(MainActivity.this, R.string.error_msg_network_problem, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.INST.register(replies);
        // On recreation after a configuration change the fragment manager restores the shown
        // fragment and the version was already checked, so both run only on a fresh start.
        if (savedInstanceState == null) {
            show(new RideTabsFragment());
            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.APPVERSION, new EmptyModel());
        }
        // Runs on every create; for a service that is already running, Android delivers another
        // start command rather than making a second instance.
        startService(new Intent(this, NotificationService.class));
        // Targeting SDK 23, the panic SMS and call need the user's grant at run time.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE}, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Without this, a destroyed activity's holder would keep receiving logout and version
        // replies.
        EventBus.INST.unRegister(replies);
        super.onDestroy();
    }

    private void show(Fragment fragment) {
        // replace removes whatever fragment is in the container, so it holds at most one of the
        // screens at a time.
        getSupportFragmentManager().beginTransaction().replace(R.id.main_container, fragment).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_rides:
                show(new RideTabsFragment());
                return true;
            case R.id.action_tracking:
                show(new TrackingFragment());
                return true;
            case R.id.action_panic:
                PanicContact contact = LoadingIndicator.getPanicContact();
                // Both mobile numbers are null until saved, so a missing one sends the user to the
                // setup dialog instead of the alert.
                if (contact.primaryMobile != null && contact.secondaryMobile != null) {
                    PanicDialogs.showAlertDialog(this);
                } else {
                    PanicDialogs.showWelcomeDialog(this);
                }
                return true;
            case R.id.action_logout:
                // The reply arrives in onLogoutResponse; nothing is cleared locally until the
                // server answers SUCCESS.
                NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.LOGOUT,
                        new NameHolder(LoadingIndicator.getMobileNumber()));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
