/*
 * Divider tokens: the outline color key and the no-corner shape key, both taken from the Material
 * 3 key enums.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;

public abstract class DividerTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final ColorSchemeKeyTokens color = ColorSchemeKeyTokens.Outline;

    public static final ShapeKeyTokens shape = ShapeKeyTokens.CornerNone;
}
