/* Stand-in for Google Play services' map UiSettings (stubs/, see README). */
package com.google.android.gms.maps;

public class UiSettings {
    private boolean allGesturesEnabled;

    /**
     * Stored, never read.
     */
    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
