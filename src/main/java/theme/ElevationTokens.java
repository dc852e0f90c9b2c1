package theme;

/**
 * Elevation levels in dp, from level0 (flat) to level5.
 */
public abstract class ElevationTokens {
    public static final float level0 = 0.0f;
    public static final float level1 = 1.0f;
    public static final float level2 = 3.0f;
    public static final float level3 = 6.0f;
    public static final float level4 = 8.0f;
    public static final float level5 = 12.0f;
}
