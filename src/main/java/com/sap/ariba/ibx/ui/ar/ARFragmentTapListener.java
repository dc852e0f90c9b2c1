/*
 * Forwards AR plane taps to one ARFragment: onPlaneTap hands the hit result, plane and motion
 * event to ARFragment.onTapArPlane together with the fragment given to the constructor.
 */
package com.sap.ariba.ibx.ui.ar;

import android.view.MotionEvent;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;

import gesture.ButtonStyle;
import gesture.GestureCallback;

public final class ARFragmentTapListener implements ButtonStyle, GestureCallback {
    public final ARFragment fragment;

    public ARFragmentTapListener(ARFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPlaneTap(HitResult hitResult, Plane plane, MotionEvent motionEvent) {
        ARFragment.onTapArPlane(this.fragment, hitResult, plane, motionEvent);
    }
}
