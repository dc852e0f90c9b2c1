/*
 * Holds the fixed base URL of the discovery service, assigned once by the static initializer when
 * the class loads.
 */
package com.sap.cloud.mobile.foundation.common;

import org.slf4j.LoggerFactory;

/**
 * Constants used internally in Discovery module
 */
public abstract class DiscoveryHubConstants {

	public static final String discoveryHubUrl;

	static {
		LoggerFactory.getLogger(DiscoveryHubConstants.class);
		discoveryHubUrl = "https://service-discovery.example";
	}
}
