/*
 * Two padding constants: 20.0 for small and 40.0 for large.
 */
package theme;

public abstract class PaddingTokens {
    public static final float paddingSmall = (float) 20.0;

    public static final float paddingLarge = (float) 40.0;


}
