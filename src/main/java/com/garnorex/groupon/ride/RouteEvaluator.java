/*
 * Evaluator for animating a LatLng. On each frame it stores the start-to-end bearing in the
 * fragment for the marker's rotation and returns the fragment interpolator's position at that
 * fraction.
 */
package com.garnorex.groupon.ride;

import android.animation.TypeEvaluator;

import com.google.android.gms.maps.model.LatLng;

class RouteEvaluator
        implements TypeEvaluator {
    final TrackingFragment fragment;

    RouteEvaluator(final TrackingFragment fragment) {
        this.fragment = fragment;
    }

    public LatLng evaluateLatLng(float fraction, LatLng start, LatLng end) {
        fragment.bearing = fragment.bearingBetween(start, end);
        return fragment.interpolator.interpolate(fraction, start, end);
    }

    @Override
    public Object evaluate(float fraction, Object start, Object end) {
        // TypeEvaluator is used raw, so start and end must be LatLng or the cast throws.
        return evaluateLatLng(fraction, (LatLng) start, (LatLng) end);
    }
}
