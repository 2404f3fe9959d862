/*
 * Gives each test a fresh ShuttleBackend server, a fresh Otto bus and reset in-memory state, and
 * afterwards destroys every activity and service it started. Tests start activities and the
 * service through the helpers here so teardown can find their controllers. They use waitFor or
 * waitForReplies to let replies cross from the server threads to the main looper. A counter on the
 * app's Volley request queue tracks how many requests still await delivery.
 */
package com.garnorex.groupon;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.garnorex.groupon.Service.NotificationService;
import com.garnorex.groupon.api.TransactionManager;
import com.garnorex.groupon.bus.EventBus;
import com.garnorex.groupon.panic.LoadingIndicator;
import com.garnorex.stubs.ShuttleBackend;
import com.squareup.otto.Bus;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Runs the app against the backend stand-in: the server_url setting points it there. The bus,
 * the request queue and the in-memory state are process-wide, so each test starts them clean.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Ten-digit numbers, so each passes validateMobileNumber; LoginTest shows the server sends
     * ASHA a code.
     */
    protected static final String ASHA = "9876543210";
    protected static final String RAVI = "9876500001";
    protected static final String MEENA = "9000000001";

    protected ShuttleBackend backend;
    protected NtlTaxiApplicaiton app;
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private ServiceController<NotificationService> service;
    private final AtomicInteger requestsInFlight = new AtomicInteger();
    /**
     * A queued request adds one and a finished one subtracts one. Volley reports a request as
     * finished after its reply is delivered, so zero means every reply so far has reached its
     * subscriber.
     */
    private final RequestQueue.RequestEventListener requestCounter = (request, event) -> {
        if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) {
            requestsInFlight.incrementAndGet();
        } else if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
            requestsInFlight.decrementAndGet();
        }
    };

    @Before
    public void startBackend() throws Exception {
        // Swapped first, so nothing registered by an earlier test can receive this test's replies.
        replaceBus();
        backend = new ShuttleBackend(0);
        app = (NtlTaxiApplicaiton) RuntimeEnvironment.getApplication();
        // With these granted, the activities skip their run-time permission requests.
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.CALL_PHONE, Manifest.permission.RECEIVE_SMS);
        // commit rather than apply stores the URL before this method returns.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("server_url", backend.url()).commit();
        requestQueue().addRequestEventListener(requestCounter);
        // These static fields live as long as the process, which spans tests, so they are put back
        // to their start values.
        LoadingIndicator.setRouteId("");
        LoadingIndicator.setContactNumber("");
        LoadingIndicator.setFinalAlertPending(true);
        LoadingIndicator.setMidAlertPending(true);
    }

    @After
    public void stopBackend() throws Exception {
        // Activities a test already destroyed are skipped. The rest go through pause, stop and
        // destroy in lifecycle order, so they unregister their receivers and bus subscribers.
        for (ActivityController<?> controller : controllers) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        if (service != null) {
            service.destroy();
        }
        // Cancelling every request and then idling keeps a late reply from reaching the next test.
        requestQueue().cancelAll(request -> true);
        requestQueue().removeRequestEventListener(requestCounter);
        shadowOf(Looper.getMainLooper()).idle();
        backend.stop();
        replaceBus();
    }

    private RequestQueue requestQueue() throws Exception {
        // Reads TransactionManager's private requestQueue field by name; renaming that field
        // breaks every test built on this class.
        Field queue = TransactionManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        return (RequestQueue) queue.get(app.getTransactionManager());
    }

    private static void replaceBus() throws Exception {
        Field bus = EventBus.class.getDeclaredField("mBus");
        bus.setAccessible(true);
        // A new Otto Bus has no registrations, so every earlier subscriber is dropped at once.
        bus.set(EventBus.INST, new Bus());
    }

    /** The state a finished OTP login leaves: what LoginActivity stores from the reply. */
    protected void loggedInAs(String mobile) {
        LoadingIndicator.saveLogin(mobile, "GRX", "BLR1");
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup takes the activity through create, start, resume and visible; the controller is
        // kept for teardown.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    /** Creates the service as the system does after MainActivity's startService. */
    protected NotificationService startNotificationService() {
        service = Robolectric.buildService(NotificationService.class).create();
        return service.get();
    }

    /** Runs the main looper until the condition holds, while the stand-in answers on its threads. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds; because the check follows each idle, callbacks already posted
        // are counted before the 10 ms sleep.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until every request sent so far has had its reply delivered. */
    protected void waitForReplies() {
        waitFor(() -> requestsInFlight.get() == 0);
    }

    protected static void advance(Duration duration) {
        // Moves the main looper's clock ahead and runs the tasks that fall due in that time, so
        // delayed posts fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Every text shown under this view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not VISIBLE hides its whole subtree: a layout with a visible "A" and a
        // gone "B" gives only "A". Buttons and edit texts are TextViews, so their text is
        // included.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
