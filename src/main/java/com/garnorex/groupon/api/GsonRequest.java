package com.garnorex.groupon.api;

import android.util.Log;

import com.a.a.a.h;
import com.a.a.ab;
import com.a.a.f;
import com.a.a.m;
import com.a.a.o;
import com.a.a.p;
import com.a.a.t;
import com.a.a.u;
import com.a.a.v;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.apache.http.entity.mime.MultipartEntity;

/**
 * GET request whose body is parsed by Gson into responseType.
 */
public class GsonRequest<T> extends p<T> {
    private final Gson gson = new Gson();
    private final Map<String, String> headers;
    private final v<T> listener;
    private final MultipartEntity multipartEntity;
    private final Map<String, String> params;
    private final Class<T> responseType;

    public GsonRequest(String url, Class<T> responseType, Map<String, String> headers, v<T> listener, u errorListener) {
        super(0, url, errorListener);
        this.responseType = responseType;
        this.headers = headers;
        this.listener = listener;
        // 300000 ms, which is five minutes, with zero retries, so a slow reply fails once instead
        // of being resent.
        a(new f(300000, 0, 1.0F));
        // Both null in this constructor: o() calls params.toString() and hits a
        // NullPointerException, which the catch swallows, leaving an empty body.
        this.params = null;
        this.multipartEntity = null;
    }

    @Override
    protected void a(T response) {
        this.listener.a(response);
    }

    @Override
    protected t<T> a(m networkResponse) {
        t result;
        try {
            String body = decodeBody(networkResponse);
            Log.i("Emp Grp", body);
            T parsed = this.gson.fromJson(body, this.responseType);
            // Cache headers come from the same response as the body.
            result = t.a(parsed, h.a(networkResponse));
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors become an error result; a null body makes fromJson return
            // null, which passes as success.
            result = t.a(new o(e));
        }
        return result;
    }

    public String decodeBody(m networkResponse) {
        String body;
        try {
            // The charset comes from the response headers; an unsupported name gives a null body.
            body = new String(networkResponse.b, h.a(networkResponse.c));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            body = null;
        }
        return body;
    }

    @Override
    public Map<String, String> g() {
        // Headers passed to the constructor replace the default headers completely rather than
        // being merged.
        Map result = this.headers;
        if (result == null) {
            result = super.g();
        }
        return (Map<String, String>) result;
    }

    @Override
    public String n() {
        String contentType;
        if (this.multipartEntity != null) {
            contentType = this.multipartEntity.getContentType().getValue();
        } else
            contentType = "application/x-www-form-urlencoded";
        Log.e("Emp Grp", contentType);
        return contentType;
    }

    @Override
    public byte[] o() {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            if (this.multipartEntity == null)
                return this.params.toString().getBytes("utf-8");
            this.multipartEntity.writeTo(stream);
        } catch (Exception e) {
            ab.c("IOException writing to ByteArrayOutputStream");
        }
        return stream.toByteArray();
    }
}
