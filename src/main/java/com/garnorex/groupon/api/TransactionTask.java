package com.garnorex.groupon.api;

import android.os.Handler;

import com.a.a.p;
import com.a.a.u;
import com.a.a.v;

/**
 * A task is both a listener for its own request and a Runnable, so it can be queued or run on the
 * pool.
 */
public abstract interface TransactionTask<P, T>
        extends u, v<T>, Runnable {

    /**
     * 1 queues getRequest(); 2 runs the task on the worker pool; other values do nothing.
     */
    public abstract int getExecutionMode();

    public abstract p<T> getRequest();

    public abstract void setHandler(Handler handler);

    public abstract void setParams(P params);
}
