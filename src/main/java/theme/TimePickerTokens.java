/*
 * Time picker tokens: a 112.0 size, an on-surface color that the container also uses,
 * headline-small typography, and an on-surface variant supporting color.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class TimePickerTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final float size = (float) 112.0;

    public static final ColorSchemeKeyTokens color = ColorSchemeKeyTokens.OnSurface;

    public static final TypographyKeyTokens typography = TypographyKeyTokens.HeadlineSmall;

    /**
     * This read of color comes after color is assigned; placed earlier, it would copy null.
     */
    public static final ColorSchemeKeyTokens containerColor = TimePickerTokens.color;

    public static final ColorSchemeKeyTokens supportingColor = ColorSchemeKeyTokens.OnSurfaceVariant;


}
