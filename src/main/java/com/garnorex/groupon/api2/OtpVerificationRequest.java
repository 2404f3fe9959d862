/*
 * Verifies an OTP. getUrl sends the mobile number and the "otpverified" value from
 * OtpVerificationParams to otpverification.php, and getRequest wraps that URL in an
 * OtpVerificationGsonRequest that reports back to this object. A parsed reply carries company,
 * division and location data; the offline and Volley-error cases deliver an
 * OtpVerificationResponse marked NO_NETWORK_CONNECTION or FAIL instead.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.request.OtpVerificationParams;
import com.garnorex.groupon.api.response.OtpVerificationResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public final class OtpVerificationRequest extends BaseTransaction<OtpVerificationParams, OtpVerificationResponse> {
    @Override
    public void onResponse(OtpVerificationResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        OtpVerificationResponse response = new OtpVerificationResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<OtpVerificationResponse> getRequest() {
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            // The result is delivered before null is returned, so the caller still gets a result
            // even though no Request exists.
            OtpVerificationResponse response = new OtpVerificationResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }

        return new OtpVerificationGsonRequest(this, getUrl(), OtpVerificationResponse.class, null, this, this);
    }

    private String getUrl() {
        OtpVerificationParams otpVerificationParams = getParams();
        List<NameValuePair> data = new LinkedList<NameValuePair>();
        data.add(new BasicNameValuePair("mobileno", otpVerificationParams.getMobileNo()));
        // Both values are form-encoded in this order, as "mobileno=...&otpverified=...", with
        // spaces written as "+".
        data.add(new BasicNameValuePair("otpverified", otpVerificationParams.getOtpVerified()));

        StringBuilder sb = new StringBuilder();
        sb.append("https://shuttle-api.example/CORP_BTOB/otpverification.php?").append(URLEncodedUtils.format(data, "utf-8"));
        return sb.toString();
    }
}
