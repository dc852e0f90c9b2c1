package com.sap.ariba.ibx.global.settings;

import kotlinx.coroutines.flow.Flow;

/**
 * The user's app settings. Instances come from appPreferencesProvider.
 */
public interface AppPreferences {
    Flow<Boolean> isScreenShotEnabled();

    void setScreenShotEnabled(boolean enabled);
}
