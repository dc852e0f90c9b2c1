/*
 * Field-less state that EventDispatcher.dispatch emits for every SettingsParameterReadyEvent,
 * after setting settingsParameterReady; all instances compare equal and hash like Boolean true.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class SettingsParameterReadyState extends ServiceState {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof SettingsParameterReadyState)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "SettingsParameterReady(ready=true)";
    }
}
