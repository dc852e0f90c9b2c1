package com.sap.ariba.ibx;

import viewmodel.RetainedLifecycle;

/**
 * Keeps no state; every get() returns a fresh RetainedLifecycle.
 */
public final class ModelProvider implements dagger.internal.c_2 {
    @Override
    public final Object get() {
        return new RetainedLifecycle();
    }
}
