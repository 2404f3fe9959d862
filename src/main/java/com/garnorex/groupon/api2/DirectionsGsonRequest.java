/*
 * Volley request for the Directions call that skips JSON mapping: it decodes the body bytes to a
 * String and wraps them in a successful TextResponse. DirectionsRequest passes null as the
 * responseType, and this parsing never reads it.
 */
package com.garnorex.groupon.api2;

import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.TextResponse;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

class DirectionsGsonRequest extends GsonRequest<TextResponse> {
    final DirectionsRequest owner;

    DirectionsGsonRequest(DirectionsRequest owner, String url, Class responseType, Map headers, Response.Listener listener, Response.ErrorListener errorListener) {
        super(url, responseType, headers, listener, errorListener);
        this.owner = owner;
    }

    // Hands the raw response body on as text instead of parsing it.
    @Override
    protected Response<TextResponse> parseNetworkResponse(NetworkResponse response) {
        Response<TextResponse> parsed;
        try {
            // The charset comes from the Content-Type header; Volley's HttpHeaderParser falls back
            // to ISO-8859-1 when no charset is given.
            String json = new String(
                    response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            parsed = Response.success(new TextResponse(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            parsed = Response.error(new ParseError(e));
        } catch (JsonSyntaxException jse) {
            parsed = Response.error(new ParseError(jse));
        }
        return parsed;
    }
}
