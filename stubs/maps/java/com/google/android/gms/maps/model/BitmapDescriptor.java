/* Stand-in for Google Play services' BitmapDescriptor (stubs/, see README): a drawable id. */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
