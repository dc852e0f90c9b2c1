package com.sap.cloud.mobile.foundation.configurationprovider;

import java.util.HashMap;

/**
 * The inputs that the user gave one configuration provider, by name (a null value is an input not given).
 */
public class ProviderInputs extends HashMap<String, Object> {
}
