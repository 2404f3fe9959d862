package com.garnorex.groupon.panic;

import android.widget.EditText;

import com.garnorex.grpmats.R;

import java.util.List;

public final class ListUtils {

    public static boolean isNotEmpty(List<?> list) {
        // Null and empty both count as empty.
        return list != null && !list.isEmpty();
    }

    /**
     * A mobile number is ten digits; anything else is marked on the field.
     */
    public static boolean validateMobileNumber(String number, EditText field) {
        // matches needs the whole string to be ten digits, so "98765" and "+919876543210" both
        // fail.
        if (number == null || !number.matches("\\d{10}")) {
            PanicUtils.showFieldError(R.string.error_msg_mobile_number, field);
            return false;
        }
        return true;
    }

    /**
     * The two panic contacts need different numbers; a repeat is marked on the second field.
     */
    public static boolean validateDistinctMobiles(String primary, String secondary, EditText field) {
        // primary must not be null; the comparison is exact, so a spacing difference counts as a
        // different number.
        if (primary.equals(secondary)) {
            PanicUtils.showFieldError(R.string.error_msg_same_mobile, field);
            return false;
        }
        return true;
    }
}
