/*
 * Serializable root type that settings entities and policies extend; its serializer is built
 * lazily in PUBLICATION mode, which keeps the first value any thread computes.
 */
package com.sap.cloud.mobile.foundation.settings.policies;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@kotlinx.serialization.Serializable
public abstract class SettingsEntity {
    public static final AbstractSettingsEntity$Companion Companion = new AbstractSettingsEntity$Companion();

    // Serializer created on first use
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, AbstractSettingsEntity$Companion$1.INSTANCE);
}
