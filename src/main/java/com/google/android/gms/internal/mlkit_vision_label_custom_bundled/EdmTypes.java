/*
 * Stores a key/value property in the place a scope selects, and turns a scope name into that
 * scope.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import ch.qos.logback.core.joran.action.ActionUtil$Scope;

public abstract class EdmTypes {

    public static void applyProperty(config.ConfigContext context, String key, String value, ActionUtil$Scope scope) {
        int ordinal = scope.ordinal();
        if (ordinal == 0) {
            // Only this branch drops a null key or value and trims the value.
            if (key != null && value != null) {
                context.properties.put(key, value.trim());
            }
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                return;
            }
            try {
                // A SecurityException here is logged as an error on the context rather than
                // thrown.
                System.setProperty(key, value);
            } catch (SecurityException e) {
                context.addError("Failed to set system property [" + key + "]", e);
            }
        } else {
            ((core.PropertyContext) context.getContext()).putProperty(key, value);
        }
    }

    public static ActionUtil$Scope scopeFor(String str) {
        // Matching ignores case, and null or any unknown name falls back to LOCAL.
        return "SYSTEM".equalsIgnoreCase(str) ? ActionUtil$Scope.SYSTEM : "CONTEXT".equalsIgnoreCase(str) ? ActionUtil$Scope.CONTEXT : ActionUtil$Scope.LOCAL;
    }
}
