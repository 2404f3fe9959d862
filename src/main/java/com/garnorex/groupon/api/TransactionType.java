/*
 * Keys for TransactionManager's task map; each constant is registered to one task class.
 */
package com.garnorex.groupon.api;

public enum TransactionType {
    LOGIN,
    EmptyLOGIN,
    NOSHOW_REASON_BOOKING,
    FEEDBACK,
    NOSHOW_REASON,
    LOGOUT,
    TRACKING_LATLNG,
    TRACKING_BOOKING,
    GET_MAP_PATH,
    AllRIDES,
    APPVERSION,
    FEEDBACK_MESSAGE;
}
