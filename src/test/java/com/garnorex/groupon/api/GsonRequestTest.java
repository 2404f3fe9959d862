/*
 * Checks that a reply whose HTTP 200 body is not JSON is reported as a failure and not dropped. A
 * local JDK HttpServer serves an HTML page, and the app's server_url preference is pointed at it.
 * The trip-details reply posted on the EventBus must then carry ResponseStatus.FAIL.
 */
package com.garnorex.groupon.api;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceManager;

import com.garnorex.groupon.AppTestCase;
import com.garnorex.groupon.api.request.EmptyResult;
import com.garnorex.groupon.api.response.ResponseStatus;
import com.garnorex.groupon.api.response.TripDetailsResponse;
import com.garnorex.groupon.bus.EventBus;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class GsonRequestTest extends AppTestCase {

    @Test
    public void bodyThatIsNotJsonBecomesFail() throws Exception {
        // Port 0 lets the system choose a free port, which is read back through getAddress when
        // the URL is built.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", exchange -> {
            byte[] body = "<html>Service unavailable</html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        html.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("server_url", "http://127.0.0.1:" + html.getAddress().getPort()).commit();
        List<TripDetailsResponse> replies = new ArrayList<>();
        EventBus.INST.register(new Object() {
            @Subscribe
            public void onTrips(TripDetailsResponse response) {
                replies.add(response);
            }
        });
        loggedInAs(ASHA);
        // The all-rides request is answered with the HTML page, and the parse failure has to come
        // back as a reply.
        app.getTransactionManager().send(TransactionType.AllRIDES, new EmptyResult());
        waitFor(() -> replies.size() == 1);
        html.stop(0);
        assertEquals(ResponseStatus.FAIL, replies.get(0).getResult());
    }
}
