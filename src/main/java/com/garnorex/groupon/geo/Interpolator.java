package com.garnorex.groupon.geo;

import com.google.android.gms.maps.model.LatLng;

/**
 * Strategy for computing a point a fraction p of the way from startPoint to endPoint.
 */
public interface Interpolator {

  /**
   * Interpolates between the given points
   *
   * @param p          fraction between points
   * @param startPoint start point
   * @param endPoint   end point
   * @return the interpolated point
   */
  public LatLng interpolate(float p, LatLng startPoint, LatLng endPoint);
}
