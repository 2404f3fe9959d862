/*
 * Volley request for OTP verification that records its OtpVerificationRequest owner and leaves
 * parsing of the OtpVerificationResponse to GsonRequest.
 */
package com.garnorex.groupon.api2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.OtpVerificationResponse;

import java.util.Map;

class OtpVerificationGsonRequest extends GsonRequest<OtpVerificationResponse> {
    final OtpVerificationRequest owner;

    OtpVerificationGsonRequest(OtpVerificationRequest owner, String url, Class responseType, Map headers, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, responseType, headers, listener, errorListener);
        this.owner = owner;
    }

    /**
     * A pure pass-through to GsonRequest; this is the place to override if the reply must be read
     * differently.
     */
    @Override
    protected Response<OtpVerificationResponse> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
