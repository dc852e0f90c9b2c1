/*
 * Reads colors, drawables and dimension sizes from styled attribute arrays. Where the entry is a
 * resource reference, it prefers loading that id through ResourceCompat or AppCompatResources, and
 * otherwise falls back to the array's own getter. Dimension entries that point at a theme
 * attribute are resolved through the context's theme. It also reports whether the font scale
 * counts as large.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;

public abstract class TypedArrayUtils {
    public static ColorStateList getColorStateList(Context context, TypedArray typedArray, int index) {
        int resourceId;
        // A resource id of 0 means the entry holds no reference, for example a literal color, so
        // the array's own conversion is used.
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            ColorStateList colorStateList = resources.ResourceCompat.getColorStateList(context, resourceId);
            if (colorStateList != null) {
                return colorStateList;
            }
        }
        return typedArray.getColorStateList(index);
    }

    public static int getDimensionPixelSize(Context context, TypedArray typedArray, int index, int defaultValue) {
        TypedValue typedValue = new TypedValue();
        // Type 2 is TypedValue.TYPE_ATTRIBUTE; any other type, or no value at all, goes through
        // the array's normal conversion with the default.
        if (!typedArray.getValue(index, typedValue) || typedValue.type != 2) {
            return typedArray.getDimensionPixelSize(index, defaultValue);
        }
        // The value is a theme attribute reference; resolve it against the current theme.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
        // The default also applies when the theme lacks the referenced attribute, and the
        // temporary array is recycled before returning.
        int dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, defaultValue);
        obtainStyledAttributes.recycle();
        return dimensionPixelSize;
    }

    public static Drawable getDrawable(Context context, TypedArray typedArray, int index) {
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            // A null result from AppCompatResources.getDrawable falls through to the TypedArray's own drawable.
            Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
            if (drawable != null) {
                return drawable;
            }
        }
        return typedArray.getDrawable(index);
    }

    public static boolean isLargeFontScale(Context context) {
        // The boundary counts as large: a scale of 1.3 returns true, and 1.15 returns false.
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    /**
     * Same lookup as the TypedArray overload, but the array is read from the wrapper's field c,
     * and the fallback is its l(index).
     */
    public static ColorStateList getColorStateList(Context context, com.google.common.reflect.m_2 styledAttributes, int index) {
        TypedArray typedArray = (TypedArray) styledAttributes.c;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = resources.ResourceCompat.getColorStateList(context, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return styledAttributes.l(index);
    }
}
