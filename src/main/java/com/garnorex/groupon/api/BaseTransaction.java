/*
 * Default TransactionTask for subclasses to extend. It stores the params and the handler that
 * TransactionManager.send sets, and it reports network-queue mode 1. It has no request of its own,
 * no-op Volley callbacks and an empty run. Results reach subscribers through deliverResult.
 */
package com.garnorex.groupon.api;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.volley.VolleyError;
import com.android.volley.Request;
import com.garnorex.groupon.NtlTaxiApplicaiton;

public abstract class BaseTransaction<P, T> implements TransactionTask<P, T> {
    private Handler handler;
    private P params;

    @Override
    public int getExecutionMode() {
        return 1;
    }

    @Override
    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void setParams(P params) {
        this.params = params;
    }

    @Override
    public void onResponse(T response) {

    }

    protected Context getContext() {
        return NtlTaxiApplicaiton.getInstance();
    }

    protected P getParams() {
        return this.params;
    }

    @Override
    public Request<T> getRequest() {
        return null;
    }

    /**
     * setHandler must run before this, or the handler is null. Message.obtain ties the message to
     * the handler, obj carries the result, and MainThreadHandler drops a null result.
     */
    protected void deliverResult(T response) {
        Message message = Message.obtain(this.handler);
        message.obj = response;
        this.handler.sendMessage(message);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }

    @Override
    public void run() {
    }

}
