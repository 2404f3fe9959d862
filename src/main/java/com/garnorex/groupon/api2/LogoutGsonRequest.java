package com.garnorex.groupon.api2;

import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.LogoutResponse;

import java.util.Map;

/**
 * Holds its owning request; parsing is unchanged from GsonRequest.
 */
class LogoutGsonRequest extends GsonRequest<LogoutResponse> {
    final LogoutRequest owner;

    LogoutGsonRequest(LogoutRequest owner, String url, Class mClazz, Map headers, v listener, u errorListener) {
        super(url, mClazz, headers, listener, errorListener);
        this.owner = owner;
    }

    @Override
    protected t<LogoutResponse> a(m response) {
        t<LogoutResponse> parsed = super.a(response);
        return parsed;
    }
}
