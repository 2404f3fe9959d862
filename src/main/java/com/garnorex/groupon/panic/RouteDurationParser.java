package com.garnorex.groupon.panic;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RouteDurationParser {

	// sums the minutes of every leg of the first route; stops at the first unparsable leg
	public static int getTotalDurationMinutes(final JSONObject object) {
		int duration = 0;
		try {

			JSONArray routesJArray = object.getJSONArray("routes");

			if (0 < routesJArray.length()) {
				JSONObject routeJObj = (JSONObject) routesJArray.get(0);
				JSONArray legsJArray = routeJObj.getJSONArray("legs");
				ArrayList<Integer> list = new ArrayList<Integer>();
				for (int legIdx = 0; legIdx < legsJArray.length(); legIdx++) {

					JSONObject legJObj = (JSONObject) legsJArray.get(legIdx);
					JSONObject durJObj = legJObj.getJSONObject("duration");

					String minStr = (String) durJObj.get("text");

					// "N min(s)", after "N hour(s)" on longer legs: "1 hour 5 mins" is 65, "2 hours" 120.
					if (minStr.contains(" hour")) {
						String[] hoursAndMins = minStr.split(" hours?");
						duration = duration + Integer.parseInt(hoursAndMins[0].trim()) * 60;
						minStr = hoursAndMins.length > 1 ? hoursAndMins[1] : "0";
					}
					minStr = minStr.replace(" mins", "").replace(" min", "").trim();

					duration = duration + Integer.parseInt(minStr);
				}
			}
		} catch (Exception e) {
		}
		return duration;
	}

}
