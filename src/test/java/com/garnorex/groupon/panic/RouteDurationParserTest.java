/*
 * Checks how RouteDurationParser sums leg durations in a directions-style JSON reply. The route
 * helper builds that reply as one route whose legs each carry a duration text.
 */
package com.garnorex.groupon.panic;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

public class RouteDurationParserTest {

    private static JSONObject route(String... durations) throws Exception {
        StringBuilder legs = new StringBuilder();
        for (String duration : durations) {
            // A comma goes before every leg except the first, so "5 mins", "1 min" becomes two leg
            // objects joined by one comma.
            legs.append(legs.length() == 0 ? "" : ",").append("{\"duration\":{\"text\":\"").append(duration).append("\"}}");
        }
        return new JSONObject("{\"routes\":[{\"legs\":[" + legs + "]}]}");
    }

    @Test
    public void sumsTheMinutesOfEveryLegOfTheFirstRoute() throws Exception {
        assertEquals(18, RouteDurationParser.getTotalDurationMinutes(route("5 mins", "1 min", "12 mins")));
        // The total is 7 + 65 + 120 + 61 = 253, so hour and minute parts are both read, singular
        // or plural; an empty routes array gives 0.
        assertEquals(253, RouteDurationParser.getTotalDurationMinutes(route("7 mins", "1 hour 5 mins", "2 hours", "1 hour 1 min")));
        assertEquals(0, RouteDurationParser.getTotalDurationMinutes(new JSONObject("{\"routes\":[]}")));
    }

    @Test
    public void stopsAtTheFirstLegItCannotRead() throws Exception {
        // Only the first leg's 7 counts, because "a while" ends the sum and the later 3 mins is
        // dropped; a reply without routes gives 0.
        assertEquals(7, RouteDurationParser.getTotalDurationMinutes(route("7 mins", "a while", "3 mins")));
        assertEquals(0, RouteDurationParser.getTotalDurationMinutes(new JSONObject("{\"status\":\"ZERO_RESULTS\"}")));
    }
}
