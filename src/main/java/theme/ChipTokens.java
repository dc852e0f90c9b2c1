/*
 * Chip style tokens that name a small-corner shape and an on-surface color from the Material 3 key
 * enums.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class ChipTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final ShapeKeyTokens shape = ShapeKeyTokens.CornerSmall;

    public static final ColorSchemeKeyTokens color = ColorSchemeKeyTokens.OnSurface;
}
