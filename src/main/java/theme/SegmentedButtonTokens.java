/*
 * Segmented button color tokens: on-surface for both the normal and selected states, a surface
 * container background, and an on-surface variant color.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public abstract class SegmentedButtonTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final ColorSchemeKeyTokens color = ColorSchemeKeyTokens.OnSurface;

    /**
     * This line must follow color, because a qualified read made earlier in class initialization
     * yields null.
     */
    public static final ColorSchemeKeyTokens selectedColor = SegmentedButtonTokens.color;

    public static final ColorSchemeKeyTokens containerColor = ColorSchemeKeyTokens.SurfaceContainer;

    public static final ColorSchemeKeyTokens variantColor = ColorSchemeKeyTokens.OnSurfaceVariant;

}
