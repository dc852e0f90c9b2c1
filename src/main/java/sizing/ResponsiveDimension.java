package sizing;

import android.content.Context;

/**
 * One dimension in pixels for each window width class: small (compact, under 600dp), medium (under
 * 840dp) and large. Unless set, they are the screen side margins: 16dp, 24dp and 32dp.
 */
public final class ResponsiveDimension {
    public int small;
    public int medium;
    public int large;

    public ResponsiveDimension(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        small = Math.round(16 * density);
        medium = Math.round(24 * density);
        large = Math.round(32 * density);
    }

    /**
     * The dimension for the context's current window width.
     */
    public int forWidth(Context context) {
        int widthDp = context.getResources().getConfiguration().screenWidthDp;
        return widthDp < 600 ? small : widthDp < 840 ? medium : large;
    }
}
