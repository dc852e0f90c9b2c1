package colors;

import androidx.core.graphics.ColorUtils;

/** AndroidX ColorUtils under the names the elevation overlay and the signature reenter cell call. */
public final class ColorBlender {

    private ColorBlender() {
    }

    /** {@code color} with its alpha replaced by {@code alpha} (0-255). */
    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    /** {@code foreground} drawn over {@code background}. */
    public static int composite(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }
}
