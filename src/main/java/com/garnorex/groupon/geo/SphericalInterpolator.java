/*
 * Finds the point a fraction p of the way along the great-circle arc between two coordinates,
 * treating the earth as a unit sphere. The haversine helper gives the arc's central angle, and
 * interpolate weights the two endpoints' unit vectors by sines of that angle, then converts the
 * sum back to latitude and longitude in degrees.
 */
package com.garnorex.groupon.geo;

import com.google.android.gms.maps.model.LatLng;

public class SphericalInterpolator implements Interpolator {

    /**
     * Haversine form of the central angle in radians, from 0 to pi, between two points whose
     * latitude (phi) and longitude (theta) are given in radians.
     */
    private double angularDistance(double phi1, double theta1, double phi2, double theta2) {
        double a = Math.pow(Math.sin((phi1 - phi2) / 2), 2);
        double b = Math.pow(Math.sin((theta1 - theta2) / 2), 2);
        return 2 * Math.asin(Math.sqrt(a + Math.cos(phi1) * Math.cos(phi2) * b));
    }

    @Override
    public LatLng interpolate(float p, LatLng startPoint, LatLng endPoint) {
        double phi1 = Math.toRadians(startPoint.latitude);
        double theta1 = Math.toRadians(startPoint.longitude);
        double phi2 = Math.toRadians(endPoint.latitude);
        double theta2 = Math.toRadians(endPoint.longitude);
        double cosPhi1 = Math.cos(phi1);
        double cosTheta1 = Math.cos(theta1);
        double cosPhi2 = Math.cos(phi2);
        double cosTheta2 = Math.cos(theta2);
        double distance = angularDistance(phi1, theta1, phi2, theta2);
        /*
         * Edge cases
         */
        double sinDistance = Math.sin(distance);
        // Below this threshold the arc is near zero or near pi, where dividing by sinDistance
        // would blow up, so the start point is returned unchanged for any p.
        if (sinDistance < 0.000001) {
            return startPoint;
        }
        // Slerp weights: p = 0 gives a = 1 and b = 0, so the start point; p = 1 gives the end
        // point; p = 0.5 weights both by sin(d/2)/sin(d).
        double a = Math.sin((1 - p) * distance) / sinDistance;
        double b = Math.sin(p * distance) / sinDistance;
        double x = a * cosPhi1 * cosTheta1 + b * cosPhi2 * cosTheta2;
        double y = a * cosPhi1 * Math.sin(theta1) + b * cosPhi2 * Math.sin(theta2);
        double z = a * Math.sin(phi1) + b * Math.sin(phi2);
        double phi = Math.atan2(z, Math.sqrt(x * x + y * y));
        double theta = Math.atan2(y, x);
        return new LatLng(Math.toDegrees(phi), Math.toDegrees(theta));
    }
}
