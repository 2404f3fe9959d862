/*
 * Compound view that inflates the driver info layout into itself and exposes its name, vehicle,
 * reach-time and photo views as public fields for callers to fill in.
 */
package com.garnorex.groupon.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnorex.grpmats.R;

public class DriverInformationWidget extends RelativeLayout {

public TextView driverName;
public TextView driverVehicle;
public TextView reachedTime,reachedTimeView;
public ImageView driverPhoto;

public DriverInformationWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    // With attachToRoot true, the layout's children become children of this RelativeLayout.
    LayoutInflater.from(context).inflate(R.layout.widget_track_driver_info, this, true);
}

@Override
protected void onFinishInflate() {
    super.onFinishInflate();
    // These lookups run only when the widget is inflated from XML. If it is built in code with the
    // constructor, the fields stay null.
    driverName = (TextView) findViewById(R.id.track_booking_driver_name);
    driverVehicle = (TextView) findViewById(R.id.track_booking_driver_vehicle);
    reachedTime=(TextView)findViewById(R.id.reachedtime);
    reachedTimeView=(TextView)findViewById(R.id.reachedtimeview);
    driverPhoto = (ImageView) findViewById(R.id.driver_photo);
}
}
