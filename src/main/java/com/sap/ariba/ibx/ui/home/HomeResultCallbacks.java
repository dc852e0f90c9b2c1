/*
 * Adapter that routes an activity result and a task failure to HomeFragment's static handlers,
 * passing along the fragment it holds.
 */
package com.sap.ariba.ibx.ui.home;

import androidx.activity.result.ActivityResultCallback;

import tasks.FailureListener;

public final class HomeResultCallbacks implements FailureListener, ActivityResultCallback {
    public final HomeFragment fragment;

    public HomeResultCallbacks(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The result is cast to Boolean and unboxed, so a null result throws NullPointerException
        // before the handler runs.
        HomeFragment.onTakeImageResult(this.fragment, ((Boolean) obj).booleanValue());
    }

    @Override
    public final void onFailure(Exception it) {
        HomeFragment.onRecogniseFailure(this.fragment, it);
    }
}
