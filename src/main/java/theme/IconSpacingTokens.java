/*
 * Icon spacing 4.0, size 32.0, and a padding copied from ElevationTokens.level1.
 */
package theme;

public abstract class IconSpacingTokens {
    public static final float spacing = (float) 4.0;
    public static final float size = (float) 32.0;
    public static final float padding  = ElevationTokens.level1;
}
