/*
 * Bottom app bar tokens: spacing, a rounded corner shape built from that spacing, a 48.0 height
 * and title-small typography.
 */
package theme;

import androidx.compose.material3.tokens.TypographyKeyTokens;

import shape.CornerShape;
import shape.CornerShapes;

public abstract class BottomAppBarTokens {
    public static final float spacing = (float) 3.0;

    /**
     * The radius comes from spacing, so both values are 3.0 and change together.
     */
    public static final CornerShape cornerRadius = CornerShapes.rounded(spacing);

    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final float height = (float) 48.0;

    public static final TypographyKeyTokens typography = TypographyKeyTokens.TitleSmall;

}
