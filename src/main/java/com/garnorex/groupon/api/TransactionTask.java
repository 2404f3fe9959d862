/*
 * Contract that TransactionManager drives: setParams and setHandler are called first, then the
 * mode picks between queuing getRequest (1) and run (2).
 */
package com.garnorex.groupon.api;

import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.Response;

public interface TransactionTask<P, T>
        extends Response.ErrorListener, Response.Listener<T>, Runnable {

    int getExecutionMode();

    Request<T> getRequest();

    void setHandler(Handler handler);

    void setParams(P params);
}
