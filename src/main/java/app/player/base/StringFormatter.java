package app.player.base;

/**
 * Small static helpers shared by the app's views.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    /**
     * The top of content of height {@code size} placed in {@code total}: the free room split by
     * {@code parts} (2 centres it), below {@code offset}.
     */
    public static int centeredTop(int total, int size, int parts, int offset) {
        return (total - size) / parts + offset;
    }
}
