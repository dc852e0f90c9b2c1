/*
 * Top app bar tokens: a 64.0 height and title-large typography. The title reuses the on-surface
 * color, the container uses surface container, and the icons use on-surface variant.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class TopAppBarTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final float height = (float) 64.0;

    public static final ColorSchemeKeyTokens color = ColorSchemeKeyTokens.OnSurface;

    public static final TypographyKeyTokens typography = TypographyKeyTokens.TitleLarge;

    /**
     * This line must stay after color, because a qualified read before the assignment compiles but
     * returns null.
     */
    public static final ColorSchemeKeyTokens titleColor = TopAppBarTokens.color;

    public static final ColorSchemeKeyTokens containerColor = ColorSchemeKeyTokens.SurfaceContainer;

    public static final ColorSchemeKeyTokens iconColor = ColorSchemeKeyTokens.OnSurfaceVariant;
}
