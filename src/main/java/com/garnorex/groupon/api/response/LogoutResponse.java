/*
 * Logout reply that adds a no-arg SUCCESS constructor to ResultResponse, which has none.
 */
package com.garnorex.groupon.api.response;

public class LogoutResponse extends ResultResponse {
	public LogoutResponse() {
		super(ResponseStatus.SUCCESS);
	}

	public LogoutResponse(ResponseStatus result) {
		super(result);
	}
}
