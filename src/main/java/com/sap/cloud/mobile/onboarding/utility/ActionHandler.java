package com.sap.cloud.mobile.onboarding.utility;

/**
 * Marker interface of the handlers that an onboarding screen hands its work to.
 */
public interface ActionHandler {
}
