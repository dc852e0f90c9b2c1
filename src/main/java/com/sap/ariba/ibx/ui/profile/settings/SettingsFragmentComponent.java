/*
 * Empty marker type that the settings fragment's injected component is cast to.
 */
package com.sap.ariba.ibx.ui.profile.settings;

public interface SettingsFragmentComponent {
}
