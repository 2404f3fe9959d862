/*
 * Sends a trip feedback message. getUrl builds a query from the stored mobile number and the
 * StringPair params, and getRequest turns it into a GsonRequest that expects a
 * BooleanMessageResponse. When offline, a NO_NETWORK_CONNECTION result is delivered and null is
 * returned; a Volley error becomes a FAIL result carrying the error's message.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.request.StringPair;
import com.garnorex.groupon.api.response.BooleanMessageResponse;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackRequest extends BaseTransaction<StringPair, BooleanMessageResponse> {
    @Override
    public void onResponse(BooleanMessageResponse response) {
        deliverResult(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        BooleanMessageResponse response = new BooleanMessageResponse(ResponseStatus.FAIL);
        response.getResult().setMessage(error.getMessage());
        deliverResult(response);
    }

    @Override
    public Request<BooleanMessageResponse> getRequest() {
        if (!ConnectivityChecker.isOnline(this.getContext())) {
            BooleanMessageResponse response = new BooleanMessageResponse(ResponseStatus.NO_NETWORK_CONNECTION);
            deliverResult(response);
            return null;
        }

        return new GsonRequest<>(getUrl(), BooleanMessageResponse.class, null, this, this);
    }

    private String getUrl() {
        // The pair's first element is the route id and its second is the feedback text; the mobile
        // number is read from LoadingIndicator at the moment the URL is built.
        StringPair feedback = getParams();
        List<NameValuePair> data = new LinkedList<NameValuePair>();
        data.add(new BasicNameValuePair("mobileno", LoadingIndicator.getMobileNumber()));
        data.add(new BasicNameValuePair("routeid", feedback.getFirst()));
        data.add(new BasicNameValuePair("feedbackmsg", feedback.getSecond()));

        // Values are form-encoded in list order, so a route of "R 12" yields "routeid=R+12".
        String params = URLEncodedUtils.format(data, "utf-8");

        return "https://shuttle-api.example/CORP_BTOB/feedback.php?" + params;
    }
}
