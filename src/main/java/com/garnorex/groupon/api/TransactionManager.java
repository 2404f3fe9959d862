/*
 * Process-wide dispatcher that maps each TransactionType to a task class and creates a fresh task
 * for every send. It gives that task the params and the one shared handler, then either queues its
 * Volley request or runs it on a five-thread pool. initialize must run once with a Context before
 * getInstance returns anything but null. Setup fills the map and builds a request queue whose HTTP
 * stack passes every URL through rewriteUrl. Results travel back through MainThreadHandler to the
 * event bus.
 */
package com.garnorex.groupon.api;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api2.AppVersionRequest;
import com.garnorex.groupon.api2.DirectionsRequest;
import com.garnorex.groupon.api2.DropReasonsRequest;
import com.garnorex.groupon.api2.FeedbackRequest;
import com.garnorex.groupon.api2.LocationRequest;
import com.garnorex.groupon.api2.LogoutRequest;
import com.garnorex.groupon.api2.NoShowUpdateRequest;
import com.garnorex.groupon.api2.OtpCreationRequest;
import com.garnorex.groupon.api2.OtpVerificationRequest;
import com.garnorex.groupon.api2.ReasonRequest;
import com.garnorex.groupon.api2.TrackingRequest;
import com.garnorex.groupon.api2.TripDetailsRequest;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TransactionManager {
    /**
     * Shared by every task. Because it is static, the no-arg Handler binds to the looper of
     * whichever thread first loads this class, and messages are handled there.
     */
    private static final Handler mainHandler = new MainThreadHandler();
    /**
     * Null until initialize runs.
     */
    private static TransactionManager instance;

    private final ExecutorService executor;

    /**
     * Holds one class per type; a second put for the same type replaces the first.
     */
    private final Map<TransactionType, Class<? extends TransactionTask<?, ?>>> requestMap = new HashMap();

    private RequestQueue requestQueue;

    private TransactionManager(Context context) {
        // At most five mode-2 tasks run at once, and further tasks wait in the fixed pool's
        // unbounded queue.
        this.executor = Executors.newFixedThreadPool(5, new TransactionThreadFactory(this));
        registerTransactions(context);
    }

    /**
     * Builds a new task on each call through its no-arg constructor, so no state carries over
     * between sends. Returns null, after printing the stack trace, when the type has no class or
     * instantiation fails.
     */
    private TransactionTask<?, ?> createTransaction(TransactionType type) {
        Class<? extends TransactionTask<?,?>> clazz = requestMap.get(type);
        if (clazz != null) {
            try {
                return clazz.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public static TransactionManager getInstance() {
        return instance;
    }

    public static TransactionManager initialize(Context context) {
        // Later calls ignore their context and return the first instance.
        if (instance == null) {
            instance = new TransactionManager(context);
        }
        return instance;
    }

    private void registerTransactions(Context context) {
        this.requestMap.put(TransactionType.EmptyLOGIN, OtpCreationRequest.class);
        this.requestMap.put(TransactionType.LOGIN, OtpVerificationRequest.class);
        this.requestMap.put(TransactionType.AllRIDES, TripDetailsRequest.class);
        this.requestMap.put(TransactionType.NOSHOW_REASON, ReasonRequest.class);
        this.requestMap.put(TransactionType.TRACKING_LATLNG, LocationRequest.class);
        this.requestMap.put(TransactionType.NOSHOW_REASON_BOOKING, NoShowUpdateRequest.class);
        this.requestMap.put(TransactionType.FEEDBACK, FeedbackRequest.class);
        this.requestMap.put(TransactionType.GET_MAP_PATH, DirectionsRequest.class);
        this.requestMap.put(TransactionType.TRACKING_BOOKING, TrackingRequest.class);
        this.requestMap.put(TransactionType.LOGOUT, LogoutRequest.class);
        this.requestMap.put(TransactionType.APPVERSION, AppVersionRequest.class);
        this.requestMap.put(TransactionType.FEEDBACK_MESSAGE, DropReasonsRequest.class);
        // Volley.newRequestQueue starts the queue's dispatcher threads right away, and HurlStack
        // calls rewriteUrl on every request URL before connecting.
        this.requestQueue = Volley.newRequestQueue(context, new HurlStack(TransactionManager::rewriteUrl));
    }

    /**
     * With a server_url setting (for example http://127.0.0.1:8080) in the default preferences,
     * every request goes to that scheme and host with its path and query unchanged ('|', which
     * the directions waypoints hold, escaped as Android's own HTTP stack does).
     */
    static String rewriteUrl(String url) {
        // The preference is read on every request, so a change takes effect on the next request
        // without rebuilding the queue.
        String server = PreferenceManager.getDefaultSharedPreferences(NtlTaxiApplicaiton.getInstance())
                .getString("server_url", "");
        // The empty default means no override, and the URL passes through untouched.
        if (server.isEmpty()) {
            return url;
        }
        Uri uri = Uri.parse(url);
        // The encoded query is kept except that '|' becomes %7C. With no query, no '?' is added.
        String query = uri.getEncodedQuery() == null ? "" : "?" + uri.getEncodedQuery().replace("|", "%7C");
        // Trailing slashes are stripped from the server value so paths do not double them. For
        // example, a server value ending in "8080/" with path "/trips" and query "a=1|2" gives
        // "...8080/trips?a=1%7C2".
        return server.replaceAll("/+$", "") + uri.getEncodedPath() + query;
    }

    /**
     * type must be registered, because the task is used without a null check. Raw types skip the
     * compile-time check, so param must match the task's P or the cast fails inside the task.
     */
    public void send(TransactionType type, Object param) {
        TransactionTask task = createTransaction(type);
        task.setParams(param);
        task.setHandler(mainHandler);
        // 1: queued as a network request, 2: run on the worker pool
        switch (task.getExecutionMode()) {
            case 1:
                Request request = task.getRequest();
                // A mode-1 task whose getRequest returns null, as BaseTransaction's default does,
                // sends nothing.
                if (request != null) {
                    this.requestQueue.add(request);
                }
                break;
            case 2:
                this.executor.execute(task);
                break;
        }
    }
}
