package androidx.camera.camera2.internal;

/**
 * Small helpers that the generated equals, hashCode and toString methods share.
 */
public final class GeneratedMethodHelpers {
    private GeneratedMethodHelpers() {
    }

    /** One step of a hash over a float field: (hash + the field's hash) times the multiplier. */
    public static int hashStep(int hash, float value, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** Two labels joined by the separator. */
    public static String joinWith(char separator, String first, String second) {
        return first + separator + second;
    }

    /** Appends the value and the closing text and returns the whole text. */
    public static String appendAndEnd(StringBuilder builder, String value, String end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the flag and the closing character and returns the whole text. */
    public static String appendFlagAndEnd(StringBuilder builder, boolean value, char end) {
        builder.append(value);
        builder.append(end);
        return builder.toString();
    }

    /** Appends the value and then the label of the next field. */
    public static void appendValueAndLabel(float value, String nextLabel, StringBuilder builder) {
        builder.append(value);
        builder.append(nextLabel);
    }
}
