/*
 * Stand-in for the company's shuttle backend (shuttle-api.example/CORP_BTOB and
 * shuttle-service.example/corp) and for Google's directions service, which cannot be reached
 * here (stubs/, see README). One small HTTP server on 127.0.0.1; its state lives in memory,
 * seeded from shuttle-backend.json beside it, and each endpoint answers from the query the app
 * sends and that state, with the JSON keys of the app's response classes.
 */
package com.garnorex.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class ShuttleBackend {
    /** Cab speed used for the directions durations. */
    static final double KM_PER_HOUR = 24;

    static class Trip {
        String routeId, address, loginDate, pickupTime, status, feedback, noShowReason, dropStatus;
    }

    static class Employee {
        String mobile, name, companyCode, divisionCode;
        double lat, lng;
        List<Trip> trips;
        transient String otp;
        transient JsonObject notice;
    }

    static class Point {
        String id;
        double lat, lng;
    }

    static class Cab {
        String routeId, driverName, cabNo;
        List<String> pickups;
        List<Point> path;
        transient int position;
        transient Map<String, String> reachedTimes = new HashMap<>();
    }

    static class Data {
        String helpline;
        int appVersion;
        List<String> noShowReasons, feedbackMessages;
        List<Employee> employees;
        List<Cab> cabs;
    }

    private final Data data;
    private final HttpServer server;
    private final Random random = new Random();
    private final Set<String> sessions = new HashSet<>();
    private final List<String[]> outbox = new ArrayList<>();
    private int noticeCount;
    private int driverImageRequests;

    public ShuttleBackend(int port) throws IOException {
        try (InputStream in = ShuttleBackend.class.getResourceAsStream("/shuttle-backend.json")) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** A trip's state as "STATUS reason drop feedback", for a run to check what the app sent. */
    public synchronized String trip(String mobile, String routeId) {
        Trip trip = trip(employee(mobile), routeId);
        return trip.status + " " + trip.noShowReason + " " + trip.dropStatus + " " + trip.feedback;
    }

    public synchronized void setAppVersion(int version) {
        data.appVersion = version;
    }

    public synchronized int driverImageRequests() {
        return driverImageRequests;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        if (path.endsWith("/driver.png")) {
            driverImageRequests++;
            try (InputStream in = ShuttleBackend.class.getResourceAsStream("/driver.png")) {
                send(exchange, "image/png", in.readAllBytes());
            }
            return;
        }
        Object reply;
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        switch (path.endsWith("/maps/api/directions/json") ? "directions" : endpoint) {
            case "sms": reply = readSms(query.get("mobileno")); break;
            case "otpcreation.php": reply = createOtp(query.get("mobileno")); break;
            case "otpverification.php": reply = verifyOtp(query.get("mobileno"), query.get("otpverified")); break;
            case "tripdetails.php": reply = tripDetails(query); break;
            case "reason.php": reply = reasonList(data.noShowReasons); break;
            case "feedback_message.php": reply = reasonList(data.feedbackMessages); break;
            case "noshowreasonupdate.php": reply = updateNoShow(query); break;
            case "feedback.php": reply = feedback(query); break;
            case "tracking.php": reply = tracking(query); break;
            case "lat_long.php": reply = cabLocation(query); break;
            case "directions": reply = directions(query); break;
            case "MobileUserLogOut.php": reply = message(sessions.remove(query.get("UserID"))); break;
            case "appversion.php": reply = object("version", data.appVersion); break;
            default:
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
        }
        send(exchange, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(name, eq < 0 ? null : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static JsonObject object(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            Object value = keysAndValues[i + 1];
            if (value instanceof Number) {
                object.addProperty((String) keysAndValues[i], (Number) value);
            } else if (value instanceof Boolean) {
                object.addProperty((String) keysAndValues[i], (Boolean) value);
            } else if (value instanceof JsonArray) {
                object.add((String) keysAndValues[i], (JsonArray) value);
            } else {
                object.addProperty((String) keysAndValues[i], (String) value);
            }
        }
        return object;
    }

    private static JsonObject message(Object message) {
        return object("Message", message);
    }

    private Employee employee(String mobile) {
        for (Employee employee : data.employees) {
            if (employee.mobile.equals(mobile)) {
                return employee;
            }
        }
        return null;
    }

    private Trip trip(Employee employee, String routeId) {
        for (Trip trip : employee.trips) {
            if (trip.routeId.equals(routeId)) {
                return trip;
            }
        }
        return null;
    }

    /** The phone's side: the SMS sent to this number since the last read, oldest first. */
    private JsonArray readSms(String mobile) {
        JsonArray messages = new JsonArray();
        for (String[] sms : new ArrayList<>(outbox)) {
            if (sms[0].equals(mobile)) {
                messages.add(object("from", sms[1], "body", sms[2]));
                outbox.remove(sms);
            }
        }
        return messages;
    }

    private JsonObject createOtp(String mobile) {
        Employee employee = employee(mobile);
        if (employee == null) {
            return message("Mobile number " + mobile + " is not registered");
        }
        employee.otp = String.format("%04d", random.nextInt(10000));
        outbox.add(new String[]{mobile, "AD-GRUPON", "Your OTP is " + employee.otp + "."});
        return message("OTP sent to " + mobile);
    }

    private JsonObject verifyOtp(String mobile, String otp) {
        Employee employee = employee(mobile);
        if (employee == null || employee.otp == null || !employee.otp.equals(otp)) {
            return message("Invalid OTP");
        }
        employee.otp = null;
        sessions.add(mobile);
        return object("CompanyCode", employee.companyCode, "DivisionCode", employee.divisionCode,
                "MobileNo", employee.mobile, "emp_lat", employee.lat, "emp_lng", employee.lng);
    }

    /** The employee asking, when the company and division codes sent match theirs. */
    private Employee checked(Map<String, String> query, String mobileKey, String companyKey, String divisionKey) {
        Employee employee = employee(query.get(mobileKey));
        if (employee == null || !employee.companyCode.equals(query.get(companyKey))
                || !employee.divisionCode.equals(query.get(divisionKey))) {
            return null;
        }
        return employee;
    }

    private JsonObject tripDetails(Map<String, String> query) {
        JsonArray trips = new JsonArray();
        Employee employee = checked(query, "mobileno", "companycode", "divisioncode");
        if (employee != null) {
            for (Trip trip : employee.trips) {
                trips.add(object("Routeid", trip.routeId, "Address", trip.address, "LoginDate", trip.loginDate,
                        "PickupTime", trip.pickupTime, "TripStatus", trip.status, "FeedBack", trip.feedback));
            }
        }
        return object("TripDetails", trips);
    }

    private static JsonObject reasonList(List<String> names) {
        JsonArray list = new JsonArray();
        for (String name : names) {
            list.add(object("reason_name", name));
        }
        return object("reasonList", list);
    }

    private JsonObject updateNoShow(Map<String, String> query) {
        Employee employee = checked(query, "mobileno", "CompanyCode", "DivisionCode");
        String routeId = query.get("routeid");
        Trip trip = employee == null ? null : trip(employee, routeId);
        if (trip == null || !trip.status.equals("UPCOMING")) {
            return object("Message", false, "Status", "Route " + routeId + " is not an upcoming ride of yours");
        }
        trip.status = "NOSHOW";
        trip.noShowReason = query.get("noshowreason");
        trip.dropStatus = query.get("dropstatus");
        return object("Message", true, "Status", "No-show recorded for route " + routeId);
    }

    private JsonObject feedback(Map<String, String> query) {
        Employee employee = employee(query.get("mobileno"));
        Trip trip = employee == null ? null : trip(employee, query.get("routeid"));
        if (trip == null || !trip.status.equals("COMPLETED") || !trip.feedback.equals("N")) {
            return message(false);
        }
        trip.feedback = query.get("feedbackmsg");
        return message(true);
    }

    /** The cab serving this employee's upcoming trip, if there is one. */
    private Cab activeCab(Employee employee) {
        for (Cab cab : data.cabs) {
            Trip trip = trip(employee, cab.routeId);
            if (cab.pickups.contains(employee.mobile) && trip != null && trip.status.equals("UPCOMING")) {
                return cab;
            }
        }
        return null;
    }

    /** Index of the path point where the cab picks this employee up: the one nearest to them. */
    private static int pickupIndex(Cab cab, Employee employee) {
        int nearest = 0;
        for (int i = 1; i < cab.path.size(); i++) {
            if (distanceKm(cab.path.get(i).lat, cab.path.get(i).lng, employee.lat, employee.lng)
                    < distanceKm(cab.path.get(nearest).lat, cab.path.get(nearest).lng, employee.lat, employee.lng)) {
                nearest = i;
            }
        }
        return nearest;
    }

    private JsonObject tracking(Map<String, String> query) {
        Employee employee = checked(query, "mobile", "companycode", "divisioncode");
        if (employee == null) {
            return object("Tracking", "N", "tollfree", data.helpline);
        }
        String acknowledged = query.get("notification");
        if (employee.notice != null && String.valueOf(employee.notice.get("id").getAsInt() + 1).equals(acknowledged)) {
            employee.notice = null;
        }
        JsonObject reply = object("tollfree", data.helpline, "emp_lat", employee.lat, "emp_lng", employee.lng,
                "notification", employee.notice != null);
        if (employee.notice != null) {
            reply.addProperty("notificationvalue", employee.notice.get("id").getAsInt());
            reply.addProperty("message", employee.notice.get("message").getAsString());
        }
        Cab cab = activeCab(employee);
        reply.addProperty("Tracking", cab == null ? "N" : "Y");
        if (cab != null) {
            reply.addProperty("Routeid", cab.routeId);
            reply.addProperty("noshow", cab.position <= pickupIndex(cab, employee));
        }
        return reply;
    }

    /** The cab moves one point along its path on each call. */
    private JsonObject cabLocation(Map<String, String> query) {
        Employee employee = employee(query.get("mobile"));
        Cab cab = employee == null ? null : activeCab(employee);
        if (cab == null || !cab.routeId.equals(query.get("routeid"))) {
            return new JsonObject();
        }
        int last = cab.path.size() - 1;
        cab.position = Math.min(cab.position + 1, last);
        String now = new SimpleDateFormat("hh:mm a").format(new Date());
        for (String mobile : cab.pickups) {
            if (pickupIndex(cab, employee(mobile)) == cab.position && !cab.reachedTimes.containsKey(mobile)) {
                cab.reachedTimes.put(mobile, now);
                employee(mobile).notice = object("id", ++noticeCount,
                        "message", "Your cab " + cab.cabNo + " has reached your pickup point");
            }
        }
        int pickup = pickupIndex(cab, employee);
        int status = cab.position == last ? 3 : cab.position == pickup ? 2 : 1;
        String[] messages = {"", "Your cab is on the way", "Your cab has reached your pickup point", "Your trip is complete"};
        Point at = cab.path.get(cab.position);
        JsonArray drivers = new JsonArray();
        drivers.add(object("DriverName", cab.driverName, "CabNo", cab.cabNo, "cabLatitude", at.lat, "cabLongitude", at.lng,
                "TripStatus", status, "TripMsg", messages[status], "DriverImage", url() + "/driver.png",
                "ETA", cab.reachedTimes.getOrDefault(employee.mobile, "NA")));
        JsonObject reply = object("DriverDetails", drivers);
        int after = -1;
        for (int i = 0; i < cab.path.size(); i++) {
            if (cab.path.get(i).id.equals(query.get("id"))) {
                after = i;
            }
        }
        if (after < cab.position) {
            JsonArray points = new JsonArray();
            for (int i = after + 1; i <= cab.position; i++) {
                points.add(object("id", cab.path.get(i).id, "lat", cab.path.get(i).lat, "lng", cab.path.get(i).lng));
            }
            reply.add("details", points);
        }
        JsonArray employees = new JsonArray();
        for (String mobile : cab.pickups.subList(0, cab.pickups.indexOf(employee.mobile) + 1)) {
            Employee rider = employee(mobile);
            employees.add(object("empLatitude", rider.lat, "empLongitude", rider.lng, "empname", rider.name));
        }
        reply.add("empdetails", employees);
        return reply;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** One leg from the origin through each waypoint to the destination. */
    private static JsonObject directions(Map<String, String> query) {
        // Unlike the Google Directions API, which also accepts addresses, place names and waypoint
        // prefixes, this stub reads origin, destination and each waypoint only as "lat,lng" pairs.
        // It ignores every other parameter, the API key included.
        List<String> stops = new ArrayList<>();
        stops.add(query.get("origin"));
        String waypoints = query.get("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            stops.addAll(List.of(waypoints.split("\\|")));
        }
        stops.add(query.get("destination"));
        JsonArray legs = new JsonArray();
        for (int i = 0; i + 1 < stops.size(); i++) {
            String[] from = stops.get(i).split(",");
            String[] to = stops.get(i + 1).split(",");
            // A leg's length is the great-circle distance between its two stops, where the real
            // service measures along roads.
            double km = distanceKm(Double.parseDouble(from[0]), Double.parseDouble(from[1]),
                    Double.parseDouble(to[0]), Double.parseDouble(to[1]));
            // The duration assumes a fixed KM_PER_HOUR and is never under one minute. For example,
            // 2 km at 24 km/h gives 5 minutes, with value 300. The text is always "N mins", so one
            // minute reads "1 mins" where the real service writes "1 min".
            long minutes = Math.max(1, Math.round(km / KM_PER_HOUR * 60));
            JsonObject leg = new JsonObject();
            // Each leg carries only its duration. Real legs also carry distance, start and end
            // addresses and steps, and a real route carries an overview polyline.
            leg.add("duration", object("text", minutes + " mins", "value", minutes * 60));
            legs.add(leg);
        }
        JsonObject route = object("legs", legs);
        JsonArray routes = new JsonArray();
        routes.add(route);
        // The status is always OK with exactly one route, where the real service can answer with
        // statuses such as ZERO_RESULTS and no routes.
        return object("routes", routes, "status", "OK");
    }
}
