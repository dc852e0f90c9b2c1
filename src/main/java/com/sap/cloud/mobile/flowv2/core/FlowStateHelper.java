/*
 * Final class declaring no fields or methods at all.
 */
package com.sap.cloud.mobile.flowv2.core;

public final class FlowStateHelper {
}
