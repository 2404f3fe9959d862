/*
 * Checks connectivity first; when offline, a NO_NETWORK_CONNECTION LogoutResponse is delivered and
 * getRequest returns null. Otherwise a LogoutGsonRequest goes to MobileUserLogOut.php with the
 * single UserID parameter. Both the parsed reply and any Volley error, which is turned into FAIL
 * with its message, reach deliverResult.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.request.NameHolder;
import com.garnorex.groupon.api.response.LogoutResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Logs a user out by the ID held in the NameHolder.
 */
public class LogoutRequest extends BaseTransaction<NameHolder, LogoutResponse> {
    @Override
    public void onResponse(LogoutResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // LogoutResponse carries no payload, so its status alone tells the caller that the logout
        // failed.
        LogoutResponse response = new LogoutResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<LogoutResponse> getRequest() {
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            LogoutResponse response = new LogoutResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }

        return new LogoutGsonRequest(this, getUrl(), LogoutResponse.class, null, this, this);
    }

    private String getUrl() {
        NameHolder logoutRequest = getParams();
        List<NameValuePair> data = new LinkedList<NameValuePair>();
        // The value is form-encoded by URLEncodedUtils, so characters such as spaces or "&" in it
        // are escaped rather than splitting the query.
        data.add(new BasicNameValuePair("UserID", logoutRequest.getValue()));

        StringBuilder sb = new StringBuilder();
        sb.append("https://shuttle-api.example/CORP_BTOB/New/MobileUserLogOut.php?").append(URLEncodedUtils.format(data, "utf-8"));
        return sb.toString();
    }
}
