package com.garnorex.groupon.api2;

import com.a.a.m;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.AppVersionResponse;

import java.util.Map;

/**
 * Keeps a link to the owning request; parsing is left to GsonRequest unchanged.
 */
class AppVersionGsonRequest extends GsonRequest<AppVersionResponse> {
    final AppVersionRequest owner;

    AppVersionGsonRequest(AppVersionRequest owner, String url, Class mClazz, Map headers, v listener, u errorListener) {
        super(url, mClazz, headers, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Delegates to GsonRequest parsing with no extra handling.
     */
    @Override
    protected t<AppVersionResponse> a(m response) {
        t<AppVersionResponse> parsed = super.a(response);
        return parsed;
    }
}
