package com.google.android.gms.internal.mlkit_vision_document_scanner;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * Device and theme queries shared by the screens.
 */
public final class ScreenQueries {
    private ScreenQueries() {}

    /** True when the context shows the night (dark) theme. */
    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    /** The activity that the context belongs to (walking the wrapper chain), or null if none. */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True on a compact (phone-sized) screen: the smallest width is under 600dp. */
    public static boolean isCompactScreen(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp < 600;
    }

    /** Converts dp to whole pixels with the system display density. */
    public static int dpToPx(int dp) {
        return Math.round(dp * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }

    /** The theme colour of the attribute, or the colour resource when the theme lacks it. */
    public static int themeColor(Context context, int attr, int fallbackColorRes) {
        return com.google.android.material.color.MaterialColors.getColor(context, attr, context.getColor(fallbackColorRes));
    }

    /** The screen's side margin in pixels: 16dp on a compact width, 24dp on a medium one, 32dp above. */
    public static int sideMargin(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        int dp = widthDp < 600 ? 16 : widthDp < 840 ? 24 : 32;
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** The line-spacing extra that makes the paint's lines the given height (in pixels). */
    public static float lineSpacingExtra(android.graphics.Paint paint, float lineHeight) {
        return lineHeight - paint.getFontSpacing();
    }

    /** The theme's surface colour with the elevation overlay for the given elevation applied. */
    public static int elevatedSurfaceColor(Context context, float elevation) {
        return new com.google.android.material.elevation.ElevationOverlayProvider(context)
                .compositeOverlayWithThemeSurfaceColorIfNeeded(elevation);
    }

    /** True when the screen is in portrait orientation. */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /** True when the default locale is written right to left. */
    public static boolean isRightToLeft() {
        return android.text.TextUtils.getLayoutDirectionFromLocale(java.util.Locale.getDefault())
                == android.view.View.LAYOUT_DIRECTION_RTL;
    }

    /** True on a tablet: the smallest width is at least 600dp. */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** True when the window height is compact: under 480dp. */
    public static boolean isCompactHeight(Context context) {
        return context.getResources().getConfiguration().screenHeightDp < 480;
    }
}
