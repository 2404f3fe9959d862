/*
 * Keeps the login, pickup location and panic contacts in one private preferences file reached
 * through the Application. The route, point, contact number, tracking and alert flags live in
 * static fields instead. Logout goes through clearLogin, which removes the login and location but
 * keeps the panic contacts. The static fields die with the process while preferences persist, so
 * after a restart the user is still logged in, but routeId is empty again and both alert flags are
 * back to true.
 */
package com.garnorex.groupon.panic;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.garnorex.groupon.NtlTaxiApplicaiton;

/**
 * The app's stored state. The login and the panic contacts are kept in preferences, so they
 * outlive a restart; the rest lasts as long as the process.
 */
public final class LoadingIndicator {
    private static final String MOBILE = "mobile_number";
    private static final String COMPANY = "company_code";
    private static final String DIVISION = "division_code";
    private static final String LATITUDE = "employee_latitude";
    private static final String LONGITUDE = "employee_longitude";

    private static String routeId = "";
    private static String lastPointId = "0";
    private static String contactNumber = "";
    private static String panicAction;
    private static boolean trackingScreenOpen;
    private static boolean finalAlertPending = true;
    private static boolean midAlertPending = true;

    /**
     * Needs NtlTaxiApplicaiton.onCreate to have run, since it reads the static instance.
     */
    private static SharedPreferences preferences() {
        return NtlTaxiApplicaiton.getInstance().getSharedPreferences("loading_indicator", Context.MODE_PRIVATE);
    }

    public static void saveLogin(String mobileNumber, String companyCode, String divisionCode) {
        // apply updates the in-memory preferences at once and writes to disk later, so an
        // isLoggedIn call right after already sees the login.
        preferences().edit().putString(MOBILE, mobileNumber).putString(COMPANY, companyCode)
                .putString(DIVISION, divisionCode).apply();
    }

    public static void clearLogin() {
        // The panic contact keys are left in place, so they survive a logout and the next login on
        // the same device.
        preferences().edit().remove(MOBILE).remove(COMPANY).remove(DIVISION).remove(LATITUDE).remove(LONGITUDE).apply();
        routeId = "";
    }

    public static boolean isLoggedIn() {
        // Login is judged by company code alone, so a saved empty company code counts as logged
        // out.
        return !getCompanyCode().isEmpty();
    }

    public static String getMobileNumber() {
        return preferences().getString(MOBILE, "");
    }

    public static String getCompanyCode() {
        return preferences().getString(COMPANY, "");
    }

    public static String getDivisionCode() {
        return preferences().getString(DIVISION, "");
    }

    /**
     * The employee's pickup location, or null before one is known.
     */
    public static Location getLastLocation() {
        SharedPreferences preferences = preferences();
        // Coordinates are stored as strings; without a saved latitude the result is null rather
        // than a location at 0,0.
        if (!preferences.contains(LATITUDE)) {
            return null;
        }
        Location location = new Location("");
        // setLastLocation writes both keys together, so the "0" fallbacks come into play only if
        // one key is missing alone.
        location.setLatitude(Double.parseDouble(preferences.getString(LATITUDE, "0")));
        location.setLongitude(Double.parseDouble(preferences.getString(LONGITUDE, "0")));
        return location;
    }

    public static void setLastLocation(Location location) {
        // String.valueOf of a double parses back to the same value, so a latitude of 12.9352 is
        // read back as exactly 12.9352.
        preferences().edit().putString(LATITUDE, String.valueOf(location.getLatitude()))
                .putString(LONGITUDE, String.valueOf(location.getLongitude())).apply();
    }

    public static String getRouteId() {
        return routeId;
    }

    public static void setRouteId(String id) {
        routeId = id;
    }

    public static String getLastPointId() {
        return lastPointId;
    }

    public static void setLastPointId(String id) {
        lastPointId = id;
    }

    public static String getContactNumber() {
        return contactNumber;
    }

    public static void setContactNumber(String number) {
        contactNumber = number;
    }

    /**
     * True from the opening of the tracking screen until the driver photo has been loaded once.
     */
    public static boolean shouldLoadDriverImage() {
        return trackingScreenOpen;
    }

    public static void setTrackingScreenOpen(boolean open) {
        trackingScreenOpen = open;
    }

    public static boolean isFinalAlertPending() {
        return finalAlertPending;
    }

    public static void setFinalAlertPending(boolean pending) {
        finalAlertPending = pending;
    }

    public static boolean isMidAlertPending() {
        return midAlertPending;
    }

    public static void setMidAlertPending(boolean pending) {
        midAlertPending = pending;
    }

    public static String getPanicAction() {
        return panicAction;
    }

    public static void setPanicAction(String action) {
        panicAction = action;
    }

    public static PanicContact getPanicContact() {
        SharedPreferences preferences = preferences();
        PanicContact contact = new PanicContact();
        // The null default lets MainActivity tell an unsaved number from a saved one.
        contact.primaryName = preferences.getString("panic_primary_name", null);
        contact.primaryMobile = preferences.getString("panic_primary_mobile", null);
        contact.secondaryName = preferences.getString("panic_secondary_name", null);
        contact.secondaryMobile = preferences.getString("panic_secondary_mobile", null);
        return contact;
    }

    public static void savePanicContact(PanicContact contact) {
        // A null field passed here removes its key, so it reads back as null rather than as text.
        preferences().edit().putString("panic_primary_name", contact.primaryName)
                .putString("panic_primary_mobile", contact.primaryMobile)
                .putString("panic_secondary_name", contact.secondaryName)
                .putString("panic_secondary_mobile", contact.secondaryMobile).apply();
    }
}
