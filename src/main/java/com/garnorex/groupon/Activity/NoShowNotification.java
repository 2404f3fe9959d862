package com.garnorex.groupon.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.garnorex.groupon.ride.TrackingFragment;
import com.garnorex.grpmats.R;

/**
 * Opened by the notification's NoShow action: the tracking screen, whose no-show button reports
 * the no-show for the tracked route.
 */
public class NoShowNotification extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Only on first creation; after a recreation the restored fragment is kept instead of
        // adding a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_container, new TrackingFragment()).commit();
        }
    }
}
