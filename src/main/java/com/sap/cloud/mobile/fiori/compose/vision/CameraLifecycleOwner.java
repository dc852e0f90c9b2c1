package com.sap.cloud.mobile.fiori.compose.vision;

import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

/** Lifecycle owner for the camera. */
public final class CameraLifecycleOwner implements LifecycleOwner {
    public final LifecycleRegistry registry;

    /**
     * Starts in CREATED and goes no further on its own; a later state change must come through
     * registry.
     */
    public CameraLifecycleOwner() {
        Log.d("CameraMngr", "camera created");
        registry = new LifecycleRegistry(this);
        registry.setCurrentState(Lifecycle.State.CREATED);
    }

    /** The registry that moves the camera's lifecycle, as the camera's lifecycle observer reads it. */
    public final LifecycleRegistry getLifecycleRegistry() {
        return registry;
    }

    @Override
    public final Lifecycle getLifecycle() {
        // Always returns the same registry, so observers added to it see every later state change.
        return registry;
    }
}
