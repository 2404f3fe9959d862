/*
 * Volley request that decodes the response body with the charset named in the response headers,
 * parses it with Gson into responseType, and hands the object to the listener. The shown
 * constructor builds a GET that sends the caller's headers, or Volley's defaults when none are
 * given. The request body comes from one of two sources: a multipart entity, which brings its own
 * content type, or the string form of params sent as form-urlencoded UTF-8 bytes.
 */
package com.garnorex.groupon.api;

import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

public class GsonRequest<T> extends Request<T> {
    private final Gson gson = new Gson();
    private final Map<String, String> headers;
    private final Response.Listener<T> listener;
    private final MultipartEntity multipartEntity;
    private final Map<String, String> params;
    private final Class<T> responseType;

    public GsonRequest(String url, Class<T> responseType, Map<String, String> headers, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.GET, url, errorListener);
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        // A 300000 ms (five-minute) timeout with 0 retries and a backoff multiplier of 1.0 gives a
        // single attempt that may wait that long.
        setRetryPolicy(new DefaultRetryPolicy(300000, 0, 1.0F));
        // Both null in this constructor: getBody() calls params.toString() and hits a
        // NullPointerException, which the catch swallows, leaving an empty body.
        this.params = null;
        this.multipartEntity = null;
    }

    @Override
    protected void deliverResponse(T response) {
        this.listener.onResponse(response);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse networkResponse) {
        Response<T> result;
        try {
            String body = decodeBody(networkResponse);
            // Logs the whole decoded body at info level for every response.
            Log.i("Emp Grp", body);
            T parsed = this.gson.fromJson(body, this.responseType);
            // The cache entry is built from the response headers, so Volley caches as the server's
            // cache directives say.
            result = Response.success(parsed, HttpHeaderParser.parseCacheHeaders(networkResponse));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }
        return result;
    }

    public String decodeBody(NetworkResponse networkResponse) {
        String body;
        try {
            // parseCharset falls back to Volley's default, ISO-8859-1, when Content-Type names no
            // charset.
            body = new String(networkResponse.data, HttpHeaderParser.parseCharset(networkResponse.headers));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // An unsupported charset name yields null instead of an exception.
            body = null;
        }
        return body;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null headers map falls back to Request's defaults, which are an empty map.
        Map<String, String> result = this.headers;
        if (result == null) {
            result = super.getHeaders();
        }
        return result;
    }

    @Override
    public String getBodyContentType() {
        String contentType;
        // The multipart content type carries the boundary, which has to match the bytes that
        // writeTo produces in getBody.
        if (this.multipartEntity != null) {
            contentType = this.multipartEntity.getContentType().getValue();
        } else
            contentType = "application/x-www-form-urlencoded";
        Log.e("Emp Grp", contentType);
        return contentType;
    }

    @Override
    public byte[] getBody() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            if (this.multipartEntity == null)
                return this.params.toString().getBytes("utf-8");
            this.multipartEntity.writeTo(stream);
        } catch (Exception e) {
            VolleyLog.e("IOException writing to ByteArrayOutputStream");
        }
        return stream.toByteArray();
    }
}
