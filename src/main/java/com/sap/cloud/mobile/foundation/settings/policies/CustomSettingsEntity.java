package com.sap.cloud.mobile.foundation.settings.policies;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

/**
 * Not marked serializable here: the app's settings entities (Kotlin, @Serializable) extend it as a plain base.
 */
public abstract class CustomSettingsEntity extends SettingsEntity {
    /**
     * Separate from the SettingsEntity companion; this class keeps its own lazily built serializer
     * below.
     */
    public static final CustomSettingsEntity$Companion Companion = new CustomSettingsEntity$Companion();

    // Serializer created on first use
    public static final Object customSerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new CustomSettingsEntityCompanion1());
}
