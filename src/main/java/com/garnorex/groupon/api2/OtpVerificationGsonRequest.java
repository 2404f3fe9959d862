package com.garnorex.groupon.api2;

import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.OtpVerificationResponse;

import java.util.Map;

/**
 * Holds its owning request; parsing is unchanged from GsonRequest.
 */
class OtpVerificationGsonRequest extends GsonRequest<OtpVerificationResponse> {
    final OtpVerificationRequest owner;

    OtpVerificationGsonRequest(OtpVerificationRequest owner, String url, Class mClazz, Map headers, v listener, u errorListener) {
        super(url, mClazz, headers, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected t<OtpVerificationResponse> a(m response) {
        t<OtpVerificationResponse> parsed = super.a(response);
        return parsed;
    }
}
