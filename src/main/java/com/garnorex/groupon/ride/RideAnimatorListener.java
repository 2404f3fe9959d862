/*
 * Moves the car marker one segment at a time. When a segment's animation ends, the reached point
 * is dropped from carPath and the next segment starts. Once a single point is left, it asks for a
 * new tracking position if the device is online.
 */
package com.garnorex.groupon.ride;

import android.animation.Animator;

import com.garnorex.groupon.NtlTaxiApplicaiton;
import com.garnorex.groupon.api.TransactionType;
import com.garnorex.groupon.panic.ConnectivityChecker;

class RideAnimatorListener implements Animator.AnimatorListener {

    final TrackingFragment fragment;

    RideAnimatorListener(final TrackingFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onAnimationCancel(final Animator animator) {
    }

    @Override
    public void onAnimationEnd(final Animator animator) {
        // More than one point means a segment remains. For example, with 3 points, removing the
        // head leaves 2 and animateCar runs toward the next one.
        if (this.fragment.carPath.size() > 1) {
            this.fragment.carPath.remove(0);
            this.fragment.animateCar();
            // Uses the bearing that RouteEvaluator last stored in the fragment.
            this.fragment.carMarker.setRotation(this.fragment.bearing);
        } else if (ConnectivityChecker.isOnline(this.fragment.getActivity())) {
            // Path consumed: fetch the next tracking position
            NtlTaxiApplicaiton.getInstance().getTransactionManager().send(TransactionType.TRACKING_LATLNG, null);
        }

    }

    @Override
    public void onAnimationRepeat(final Animator animator) {

    }

    @Override
    public void onAnimationStart(final Animator animator) {

    }
}
