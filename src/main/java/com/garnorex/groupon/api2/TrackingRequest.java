/*
 * Sends a tracking call and parses the reply into a TrackingResponse. The call carries a
 * notification value from the caller's NameHolder, together with the user's number, company,
 * division and route from LoadingIndicator. It is the only request here that reads its input from
 * getParams, so the params must be set before getRequest runs. Success, failure and no network all
 * reach listeners through deliverResult.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.request.NameHolder;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.api.response.TrackingResponse;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * get Response and hits API for Tracking
 *
 */
public class TrackingRequest extends BaseTransaction<NameHolder,TrackingResponse> {

private String buildTrackingUrl(){
	
	// A null holder would throw when its value is read below, so a NameHolder is required.
	NameHolder holder = getParams();
	
	List<NameValuePair> params = new LinkedList<NameValuePair>();
	
	params.add(new BasicNameValuePair("mobile", LoadingIndicator.getMobileNumber()));
	
	params.add(new BasicNameValuePair("companycode", LoadingIndicator.getCompanyCode()));
	params.add(new BasicNameValuePair("divisioncode",LoadingIndicator.getDivisionCode()));
	params.add(new BasicNameValuePair("notification",holder.getValue()));
	params.add(new BasicNameValuePair("routeid", LoadingIndicator.getRouteId()));
	
	// Encodes mobile, companycode, divisioncode, notification and routeid in that order as one
	// UTF-8 query string.
	String paramString = URLEncodedUtils.format(params, "utf-8");
	
	String url ="https://shuttle-service.example/corp/tracking.php?" + paramString;
	
	return url;
	
}
	@Override
	public void onErrorResponse(VolleyError error) {

		ResponseStatus status = ResponseStatus.FAIL;
		status.setMessage(error.getMessage());
		
		deliverResult(new TrackingResponse(status));
		
	}

	@Override
	public void onResponse(TrackingResponse response) {

		deliverResult(response);
		
	}

	@Override
	public Request<TrackingResponse> getRequest() {

// When offline, the URL is never built, so the holder is not read, and NO_NETWORK_CONNECTION is
// delivered at once.
if(ConnectivityChecker.isOnline(getContext())){
		
		return new GsonRequest<TrackingResponse>(buildTrackingUrl(), TrackingResponse.class, null, this, this);
	}
	else{
		
		deliverResult(new TrackingResponse(ResponseStatus.NO_NETWORK_CONNECTION));
		return null;
	}
		
	}

	
	
}
