/*
 * Fetches the app version. getRequest first checks connectivity, then builds an
 * AppVersionGsonRequest that reports back to this object as both its success and its error
 * listener. Every outcome, whether a parsed reply, a network error or an offline state, ends in
 * deliverResult with an AppVersionResponse whose status tells them apart.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.request.EmptyModel;
import com.garnorex.groupon.api.response.AppVersionResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;

public final class AppVersionRequest extends BaseTransaction<EmptyModel, AppVersionResponse> {
    @Override
    public void onResponse(AppVersionResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppVersionResponse response = new AppVersionResponse(ResponseStatus.FAIL);
        // The Volley error's message may be null, and in that case the status message is null too.
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<AppVersionResponse> getRequest() {
        // When offline, the NO_NETWORK_CONNECTION result is delivered at once and null is returned
        // in place of a Request.
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            AppVersionResponse response = new AppVersionResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }
        return new AppVersionGsonRequest(this, getUrl(), AppVersionResponse.class, null, this, this);
    }

    public String getUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("https://shuttle-api.example/CORP_BTOB/appversion.php").append("?");
        return sb.toString();
    }


}
