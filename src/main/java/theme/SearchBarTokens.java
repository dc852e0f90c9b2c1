/*
 * Search bar tokens: heights of 48.0 and 68.0, elevation level 3, an extra-small corner shape, an
 * inverse on-surface container color and body-medium typography.
 */
package theme;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class SearchBarTokens {
    public static final float minHeight = (float) 48.0;

    public static final float maxHeight = (float) 68.0;

    public static final float containerElevation = ElevationTokens.level3;

    public static final ShapeKeyTokens shape = ShapeKeyTokens.CornerExtraSmall;

    public static final ColorSchemeKeyTokens containerColor = ColorSchemeKeyTokens.InverseOnSurface;

    /**
     * The trailing icon shares the container color key; this line must stay below containerColor,
     * or it would read null during initialization.
     */
    public static final ColorSchemeKeyTokens trailingIconColor = SearchBarTokens.containerColor;

    public static final TypographyKeyTokens typography = TypographyKeyTokens.BodyMedium;
}
