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

    /** One step of a data class's hashCode: {@code (acc + hash(value)) * multiplier}. */
    public static int combineHash(int acc, int multiplier, boolean value) {
        return (acc + Boolean.hashCode(value)) * multiplier;
    }

    /** One step of a data class's hashCode for an int field: {@code (acc + hash(value)) * multiplier}. */
    public static int combineHash(int value, int acc, int multiplier) {
        return (acc + Integer.hashCode(value)) * multiplier;
    }

    /** One step of a data class's hashCode for a text field: {@code (acc + hash(value)) * multiplier}. */
    public static int appendStringHash(int acc, int multiplier, String value) {
        return (acc + value.hashCode()) * multiplier;
    }

    /** {@link #combineHash(int, int, boolean)} under the name the navigation directions call. */
    public static int appendBooleanHash(int acc, int multiplier, boolean value) {
        return combineHash(acc, multiplier, value);
    }

    /** The builder's text with the int and the closing text appended (a data class's toString). */
    public static String appendInt(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The three texts one after the other (a data class's toString). */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
