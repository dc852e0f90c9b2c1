package com.sap.cloud.mobile.flowv2.securestore;

import com.sap.cloud.mobile.flowv2.ext.ConsentType;

public abstract class ConsentTypeMapping {
    public static final int switchMapping;

    static {
        // Runs once, on first use of the class; switchMapping is always 0 and the array exists
        // only inside this block.
        switchMapping = 0;
        // Sized from ConsentType.values(), so it has one slot per constant present at runtime.
        int[] mapping = new int[ConsentType.values().length];
        try {
            // Touching the constant fails with NoSuchFieldError if it is missing at runtime
            ConsentType type = ConsentType.USAGE;
            mapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
    }
}
