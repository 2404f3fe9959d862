/*
 * Logs an employee in by one-time code: the send button sends the typed mobile number, a code that
 * arrives by SMS broadcast lands in the code field, and the verify button sends number and code.
 * Replies come back over the Otto bus to the two @Subscribe methods. They show toasts or, for a
 * reply carrying a company code, store the login and pickup location and switch to MainActivity.
 * With a stored login all of this is skipped, so no views, receiver or bus registration exist.
 */
package com.garnorex.groupon.Activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.api.request.OtpVerificationParams;
import com.garnorex.groupon.api.request.TokenHolder;
import com.garnorex.groupon.api.response.MessageResponse;
import com.garnorex.groupon.api.response.OtpVerificationResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.ListUtils;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.grpmats.R;
import com.squareup.otto.Subscribe;

/**
 * The launcher: asks for an OTP for the mobile number, takes the code from the SMS that
 * IncomingSms passes on, and logs in. After a login it goes straight to MainActivity.
 */
public class LoginActivity extends AppCompatActivity {
    /**
     * Both stay null when onCreate returns early for a stored login, and onDestroy relies on that
     * to know nothing was registered.
     */
    private EditText mobileField;
    private EditText otpField;

    /**
     * Fills the code field from the "value" extra of each broadcast on the filter registered in
     * onCreate; a later SMS overwrites an earlier code.
     */
    private final BroadcastReceiver otpReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            otpField.setText(intent.getStringExtra("value"));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The login lives in preferences, so a restarted app with a saved company code moves on
        // without drawing this screen.
        if (LoadingIndicator.isLoggedIn()) {
            openMain();
            return;
        }
        setContentView(R.layout.activity_login);
        mobileField = (EditText) findViewById(R.id.login_mobile);
        otpField = (EditText) findViewById(R.id.login_otp);
        findViewById(R.id.login_send_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String mobile = mobileField.getText().toString().trim();
                // Only a ten-digit number is sent; anything else marks the field and sends
                // nothing, as the empty and five-digit test cases show.
                if (ListUtils.validateMobileNumber(mobile, mobileField)) {
                    NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.EmptyLOGIN, new TokenHolder(mobile));
                }
            }
        });
        findViewById(R.id.login_verify_otp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The code is not checked here; the server judges a wrong or empty code, and
                // onOtpVerificationResponse shows its message.
                NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.LOGIN,
                        new OtpVerificationParams(mobileField.getText().toString().trim(), otpField.getText().toString().trim()));
            }
        });
        registerReceiver(otpReceiver, new IntentFilter("com.ntl.incomingsms"));
        // Targeting SDK 23, IncomingSms hears the OTP SMS only once the user grants this.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECEIVE_SMS}, 0);
        }
        EventBus.INST.register(this);
    }

    @Override
    protected void onDestroy() {
        if (mobileField != null) {
            // unregisterReceiver throws for a receiver that was never registered, which is the
            // case after the early return in onCreate.
            unregisterReceiver(otpReceiver);
            EventBus.INST.unRegister(this);
        }
        super.onDestroy();
    }

    private void openMain() {
        startActivity(new Intent(this, MainActivity.class));
        // finish takes login off the back stack, so Back from MainActivity leaves the app instead
        // of returning here.
        finish();
    }

    /**
     * Shows the error string for FAIL and NO_NETWORK_CONNECTION; true for SUCCESS.
     */
    private boolean succeeded(ResponseStatus status) {
        if (status == ResponseStatus.FAIL) {
            Toast.makeText(this, R.string.error_msg_invalid_server_response, Toast.LENGTH_SHORT).show();
        } else if (status == ResponseStatus.NO_NETWORK_CONNECTION) {
            Toast.makeText(this, R.string.error_msg_network_problem, Toast.LENGTH_SHORT).show();
        }
        return status == ResponseStatus.SUCCESS;
    }

    @Subscribe
    public void onOtpCreationResponse(MessageResponse response) {
        // The server's text, such as the OTP-sent or not-registered message, is shown only on
        // SUCCESS; other statuses get the fixed strings from succeeded.
        if (succeeded(response.getResult()) && response.getMessage() != null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe
    public void onOtpVerificationResponse(OtpVerificationResponse response) {
        if (!succeeded(response.getResult())) {
            return;
        }
        // A SUCCESS reply without a company code is a refused code, like the test's "Invalid OTP".
        // Only a non-empty code counts as a login, matching isLoggedIn.
        if (response.getCompanyCode() != null && !response.getCompanyCode().isEmpty()) {
            // Saved before openMain so MainActivity and later launches already see the login.
            LoadingIndicator.saveLogin(response.getMobileNo(), response.getCompanyCode(), response.getDivisionCode());
            Location location = new Location("");
            location.setLatitude(response.getEmpLatitude());
            location.setLongitude(response.getEmpLongitude());
            LoadingIndicator.setLastLocation(location);
            openMain();
        } else {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
