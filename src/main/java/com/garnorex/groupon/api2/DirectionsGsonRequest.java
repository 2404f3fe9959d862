package com.garnorex.groupon.api2;

import com.a.a.a.h;
import com.a.a.m;
import com.a.a.o;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.garnorex.groupon.api.GsonRequest;
import com.garnorex.groupon.api.response.TextResponse;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * Gives back the body as text rather than as a mapped object.
 */
class DirectionsGsonRequest extends GsonRequest<TextResponse> {
    final DirectionsRequest owner;

    DirectionsGsonRequest(DirectionsRequest owner, String url, Class mClazz, Map headers, v listener, u errorListener) {
        super(url, mClazz, headers, listener, errorListener);
        this.owner = owner;
    }

    // Hands the raw response body on as text instead of parsing it.
    @Override
    protected t<TextResponse> a(m response) {
        t<TextResponse> parsed;
        try {
            // Decodes the bytes with the charset named in the response headers.
            String json = new String(
                    response.b,
                    h.a(response.c));
            parsed = t.a(new TextResponse(json), h.a(response));
        } catch (UnsupportedEncodingException e) {
            parsed = t.a(new o(e));
        } catch (JsonSyntaxException jse) {
            parsed = t.a(new o(jse));
        }
        return parsed;
    }
}
