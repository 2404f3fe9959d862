/*
 * Carries a raw response body as text: the String constructor marks it SUCCESS, and the status
 * constructor leaves the body null.
 */
package com.garnorex.groupon.api.response;

public class TextResponse extends BaseResponse {
	private final String body;

	public TextResponse(ResponseStatus result) {
		super(result);
		body = null;
	}

	public TextResponse(String body) {
		super(ResponseStatus.SUCCESS);
		this.body = body;
	}

	public String getBody() {
		return body;
	}
}
