package com.sap.ariba.ibx.global.settings;

/**
 * Declares no members. Instances come from appPreferencesProvider.
 */
public interface AppPreferences {
}
