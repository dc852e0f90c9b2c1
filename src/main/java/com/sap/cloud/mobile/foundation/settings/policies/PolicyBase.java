/*
 * Common base for the settings policies, with VERSION fixed at zero in the static initializer.
 */
package com.sap.cloud.mobile.foundation.settings.policies;

public abstract class PolicyBase extends SettingsEntity {
    public static final int VERSION;

    static {
        VERSION = 0;
    }
}
