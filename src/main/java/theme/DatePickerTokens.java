/*
 * Date picker tokens: a 256.0 image height, a small-corner shape, a 1.0 stroke width, heights of
 * 80.0 and 96.0, and display-large typography.
 */
package theme;

import androidx.compose.material3.tokens.ShapeKeyTokens;
import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class DatePickerTokens {
    /**
     * The float tokens are compile-time constants, so their position relative to the static block
     * does not affect their values.
     */
    public static final float imageHeight = (float) 256.0;

    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final ShapeKeyTokens shape = ShapeKeyTokens.CornerSmall;

    public static final float strokeWidth = (float) 1.0;

    public static final float minHeight = (float) 80.0;

    public static final float maxHeight = (float) 96.0;

    public static final TypographyKeyTokens typography = TypographyKeyTokens.DisplayLarge;
}
