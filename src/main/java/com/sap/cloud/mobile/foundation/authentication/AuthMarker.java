package com.sap.cloud.mobile.foundation.authentication;

/**
 * Marker interface.
 */
public interface AuthMarker { }
