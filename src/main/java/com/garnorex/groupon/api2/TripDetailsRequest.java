/*
 * Loads trip details for the user's number, company and division and parses the reply into a
 * TripDetailsResponse. No params are read from getParams; every value comes from LoadingIndicator.
 * getRequest checks connectivity before building anything. All outcomes, including no network,
 * reach listeners through deliverResult.
 */
package com.garnorex.groupon.api2;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.api.BaseTransaction;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.request.EmptyResult;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.api.response.TripDetailsResponse;
import com.garnorex.groupon.panic.ConnectivityChecker;
import com.garnorex.groupon.panic.LoadingIndicator;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * handles API to get Trip details
 *
 */
public class TripDetailsRequest extends BaseTransaction<EmptyResult,TripDetailsResponse> {

private String buildTripDetailsUrl(){
	
	
	List<NameValuePair> params = new LinkedList<NameValuePair>();
	
	
	// This endpoint takes the number under the key mobileno, not the mobile key that the location
	// and tracking calls use.
	params.add(new BasicNameValuePair("mobileno", LoadingIndicator.getMobileNumber()));
	params.add(new BasicNameValuePair("companycode", LoadingIndicator.getCompanyCode()));
	params.add(new BasicNameValuePair("divisioncode", LoadingIndicator.getDivisionCode()));
	
	
	String paramString = URLEncodedUtils.format(params, "utf-8");
	
	String url ="https://shuttle-service.example/corp/tripdetails.php?" + paramString;
	
	return url;
	
}
	@Override
	public void onErrorResponse(VolleyError error) {

		ResponseStatus status = ResponseStatus.FAIL;
		status.setMessage(error.getMessage());
		
		deliverResult(new TripDetailsResponse(status));
		
	}

	@Override
	public void onResponse(TripDetailsResponse response) {

		deliverResult(response);
		
	}

	@Override
	public Request<TripDetailsResponse> getRequest() {

if(ConnectivityChecker.isOnline(getContext())){
		
		return new GsonRequest<TripDetailsResponse>(buildTripDetailsUrl(), TripDetailsResponse.class, null, this, this);
	}
	else{
		
		deliverResult(new TripDetailsResponse(ResponseStatus.NO_NETWORK_CONNECTION));
		// No request is returned because the result has already been delivered.
		return null;
	}
		
	}

	
	
}
