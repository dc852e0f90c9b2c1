/*
 * Resolves attributes against a Context's theme. One method returns the resolved TypedValue or
 * null, one demands it and throws a readable message, and one reads it as a boolean with a
 * fallback.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import android.content.Context;
import android.util.TypedValue;

public abstract class ThemeAttributes {
    public static boolean getBooleanThemeAttribute(Context context, int attributeResId, boolean defaultValue) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, attributeResId);
        // Type 18 is TypedValue.TYPE_INT_BOOLEAN; any other type, or no value at all, gives the
        // default, and any non-zero data counts as true.
        return (resolveThemeAttribute == null || resolveThemeAttribute.type != 18) ? defaultValue : resolveThemeAttribute.data != 0;
    }

    public static TypedValue requireThemeAttribute(Context context, int attributeResId, String componentName) {
        TypedValue resolveThemeAttribute = resolveThemeAttribute(context, attributeResId);
        if (resolveThemeAttribute != null) {
            return resolveThemeAttribute;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", componentName, context.getResources().getResourceName(attributeResId)));
    }

    public static TypedValue resolveThemeAttribute(Context context, int attributeResId) {
        TypedValue typedValue = new TypedValue();
        // Passing true follows references to the final value; a false result means the theme does
        // not define the attribute.
        if (context.getTheme().resolveAttribute(attributeResId, typedValue, true)) {
            return typedValue;
        }
        return null;
    }
}
