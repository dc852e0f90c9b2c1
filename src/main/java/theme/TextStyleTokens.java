/*
 * Names title-small typography for titles and body-medium typography for body text, both as
 * Material 3 typography keys.
 */
package theme;

import androidx.compose.material3.tokens.TypographyKeyTokens;

public abstract class TextStyleTokens {
    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }

    public static final TypographyKeyTokens titleTypography = TypographyKeyTokens.TitleSmall;

    public static final TypographyKeyTokens bodyTypography = TypographyKeyTokens.BodyMedium;


}
