/*
 * Reports a no-show for a route. getUrl joins six parameters, three from the NoShowRequest params
 * and three read from LoadingIndicator, and getRequest sends them as a GsonRequest that expects a
 * StatusResponse. When offline, a NO_NETWORK_CONNECTION reply is delivered and null is returned;
 * Volley errors become FAIL replies carrying the error's message.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.request.NoShowRequest;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.api.response.StatusResponse;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class NoShowUpdateRequest extends BaseTransaction<NoShowRequest, StatusResponse> {
    @Override
    public void onResponse(StatusResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        StatusResponse response = new StatusResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<StatusResponse> getRequest() {
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            StatusResponse response = new StatusResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }

        return new GsonRequest<>(getUrl(), StatusResponse.class, null, this, this);
    }

    private String getUrl() {
        NoShowRequest noShowRequest = getParams();
        // LinkedList keeps insertion order, so the query reads mobileno, routeid, noshowreason,
        // dropstatus, CompanyCode, DivisionCode.
        List<NameValuePair> data = new LinkedList<NameValuePair>();
        data.add(new BasicNameValuePair("mobileno", LoadingIndicator.getMobileNumber()));
        data.add(new BasicNameValuePair("routeid", noShowRequest.getRouteId()));
        data.add(new BasicNameValuePair("noshowreason", noShowRequest.getNoShowReason()));
        data.add(new BasicNameValuePair("dropstatus", noShowRequest.getDropStatus()));
        // The company and division codes are read from LoadingIndicator when the URL is built, so
        // they must already be set there.
        data.add(new BasicNameValuePair("CompanyCode", LoadingIndicator.getCompanyCode()));
        data.add(new BasicNameValuePair("DivisionCode", LoadingIndicator.getDivisionCode()));

        StringBuilder sb = new StringBuilder();
        // Each value is form-encoded; a reason of "Not at stop" becomes
        // "noshowreason=Not+at+stop".
        sb.append("https://shuttle-api.example/CORP_BTOB/noshowreasonupdate.php?").append(URLEncodedUtils.format(data, "utf-8"));
        return sb.toString();
    }
}
