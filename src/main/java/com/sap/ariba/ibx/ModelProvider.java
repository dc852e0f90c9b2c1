package com.sap.ariba.ibx;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Keeps no state; every get() returns a fresh RetainedLifecycleImpl.
 */
public final class ModelProvider implements Provider<Object> {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
