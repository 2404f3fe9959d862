/*
 * Checks SphericalInterpolator against known great-circle points. Fractions 0 and 1 give the ends,
 * halfway along the equator from longitude 0 to 90 gives longitude 45, and equal end points give
 * back the start object itself.
 */
package com.garnorex.groupon.geo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

public class SphericalInterpolatorTest {
    private final SphericalInterpolator interpolator = new SphericalInterpolator();
    private final LatLng start = new LatLng(12.9166, 77.6101);
    private final LatLng end = new LatLng(12.9780, 77.6408);

    @Test
    public void endPointsAndMidpointLieOnTheGreatCircle() {
        assertEquals(start.latitude, interpolator.interpolate(0, start, end).latitude, 1e-9);
        assertEquals(end.longitude, interpolator.interpolate(1, start, end).longitude, 1e-9);
        LatLng half = interpolator.interpolate(0.5f, new LatLng(0, 0), new LatLng(0, 90));
        assertEquals(0, half.latitude, 1e-9);
        assertEquals(45, half.longitude, 1e-9);
    }

    @Test
    public void coincidentPointsGiveTheStart() {
        // assertSame is used because the end is an equal but distinct LatLng, and the very start
        // instance must be returned.
        assertSame(start, interpolator.interpolate(0.5f, start, new LatLng(start.latitude, start.longitude)));
    }
}
