/*
 * Final class with no members, holding neither state nor behavior.
 */
package com.sap.cloud.mobile.flowv2.core;

public final class FlowHelper {
}
