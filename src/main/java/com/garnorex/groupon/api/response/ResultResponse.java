/*
 * Status-only reply with no payload fields and no no-arg constructor; LogoutResponse extends it.
 */
package com.garnorex.groupon.api.response;

public class ResultResponse extends BaseResponse {
	public ResultResponse(ResponseStatus result) {
		super(result);
	}
}
