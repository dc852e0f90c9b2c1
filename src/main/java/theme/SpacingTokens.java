/*
 * The small, medium and large spacings all equal 4.0, and the minimum height is 48.0.
 */
package theme;

public abstract class SpacingTokens {
    public static final float spacingSmall = (float) 4.0;

    public static final float spacingMedium = spacingSmall;

    public static final float spacingLarge = spacingMedium;

    public static final float minHeight = (float) 48.0;


}
