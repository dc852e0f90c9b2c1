/*
 * A member-less interface; implementing it adds no behaviour.
 */
package com.sap.ariba.ibx.sarm.presentation.common;

public interface UiMarker {}
