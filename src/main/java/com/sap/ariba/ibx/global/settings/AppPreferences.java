/*
 * Contract for reading the theme, setting the backend type, and reading or writing the screenshot
 * setting, which is read as a Flow of Boolean values.
 */
package com.sap.ariba.ibx.global.settings;

import com.sap.ariba.ibx.global.configuration.BackendType;
import com.sap.ariba.ibx.global.presentation.theme.Theme;

import kotlinx.coroutines.flow.Flow;

/**
 * The user's app settings. Instances come from appPreferencesProvider.
 */
public interface AppPreferences {
    Theme getTheme();

    void setBackendType(BackendType backendType);

    Flow<Boolean> isScreenShotEnabled();

    void setScreenShotEnabled(boolean enabled);
}
