package com.sap.cloud.mobile.foundation.common;

import com.sap.cloud.mobile.foundation.mobileservices.EventDispatcher;
import com.sap.cloud.mobile.foundation.mobileservices.SettingsParameterReadyEvent;

import java.util.Objects;

import org.slf4j.LoggerFactory;
import org.slf4j.Logger;

/**
 * A global provider for SettingsParameters. 
 * <OL>
 * <LI>SettingsParameters would be provided by a call to the {@link #setSettings(SettingsParameters) setSettings} method once it has been initialized. 
 * <LI>The Settings include a backendUrl, backendId, deviceId, ownerName, packageName and applicationVersion. 
 * </OL>
 *
 */
public abstract class SettingsProvider{

    public static final Logger log = LoggerFactory.getLogger(SettingsProvider.class);

	/**
	 * Null until setSettings is called; getSettings throws IllegalStateException until then.
	 */
	static public SettingsParameters settings = null;

	static synchronized public SettingsParameters getSettings() {
	    if (settings == null) {
	        log.error("SettingsParameters reference is null. Use SettingsProvider.set() method to provide an initialized SettingsParameters reference.");
		    throw new IllegalStateException("SettingsParameters reference is null. Use SettingsProvider.set() method to provide an initialized SettingsParameters reference.");
	    }
		return settings;
	}

	/** The same as {@link #getSettings()}. */
	static public SettingsParameters get() {
		return getSettings();
	}

	/** The same as {@link #setSettings(SettingsParameters)}. */
	static public void set(SettingsParameters newSettings) {
		setSettings(newSettings);
	}

	/**
	 * Sets the SettingsParameters. Dispatches an event when the settings have changed. 
	 * @param newSettings parameters
	 */
	static synchronized public void setSettings(SettingsParameters newSettings) {
		log.debug("SettingsProvider is set to "+newSettings);
        // Uses equals, so an equal instance replaces the reference without an event. Changing to
        // or from null does dispatch one.
        boolean unchanged = Objects.equals(settings, newSettings);
		settings = newSettings;
		if (!unchanged) {
		    // Dispatched while holding the class lock.
		    EventDispatcher.dispatch(SettingsParameterReadyEvent.INSTANCE);
		}
	}

}
