/*
 * Holds a container default index of 0 as a compile-time constant.
 */
package theme;

public abstract class ContainerTokens {
    public static final int defaultIndex = 0;

    static {
        // triggers ElevationTokens initialization
        float elevation = ElevationTokens.level0;
    }
}
