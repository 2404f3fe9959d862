/*
 * Volley request for the app version reply that keeps a reference to the AppVersionRequest that
 * created it and passes parsing straight to GsonRequest.
 */
package com.garnorex.groupon.api2;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.AppVersionResponse;

import java.util.Map;

class AppVersionGsonRequest extends GsonRequest<AppVersionResponse> {
    final AppVersionRequest owner;

    AppVersionGsonRequest(AppVersionRequest owner, String url, Class responseType, Map headers, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, responseType, headers, listener, errorListener);
        this.owner = owner;
    }

    /**
     * Defers fully to GsonRequest's own parsing.
     */
    @Override
    protected Response<AppVersionResponse> parseNetworkResponse(NetworkResponse response) {
        return super.parseNetworkResponse(response);
    }
}
