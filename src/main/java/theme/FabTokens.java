/*
 * Floating action button tokens: a 56.0 size, a full-corner shape, an on-surface content color,
 * and an on-surface variant color that is reused for the disabled state.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class FabTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final float size = (float) 56.0;

    public static final ShapeKeyTokens shape = ShapeKeyTokens.CornerFull;

    public static final ColorSchemeKeyTokens color = ColorSchemeKeyTokens.OnSurface;

    /**
     * This qualified read of color must stay below color; placed above it, the read would copy
     * null during class initialization.
     */
    public static final ColorSchemeKeyTokens contentColor = FabTokens.color;

    public static final ColorSchemeKeyTokens supportingColor = ColorSchemeKeyTokens.OnSurfaceVariant;

    public static final ColorSchemeKeyTokens disabledColor = FabTokens.supportingColor;
}
