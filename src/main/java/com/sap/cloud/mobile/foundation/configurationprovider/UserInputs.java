package com.sap.cloud.mobile.foundation.configurationprovider;

import app.config.load.ProviderId;

import java.util.HashMap;
import java.util.Map;

/**
 * User inputs from various config providers.
 */
public class UserInputs extends HashMap<ProviderId,ProviderInputs> {

    /** Returns true when there are no inputs or no provider input holds a non-null value. */
    public static boolean hasNoValues(UserInputs inputs) {
        // A null map counts as having no values, the same as an empty one.
        if (inputs == null) {
            return true;
        }

        for (Map.Entry<ProviderId,ProviderInputs> entry : inputs.entrySet()) {
            ProviderInputs inputs1 = entry.getValue();
            // Null provider inputs are skipped, so a provider mapped to null adds no value.
            if (inputs1 != null) {
                for (Map.Entry<?,?> val : inputs1.entrySet()) {
                    if (val.getValue() != null) {
                        // A single non-null entry anywhere is enough.
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /** The same as {@link #hasNoValues(UserInputs)}. */
    public static boolean a(UserInputs inputs) {
        return hasNoValues(inputs);
    }
}
