package text;

/** Builds the text of a toString: the builder's start, then one value and a closing suffix. */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static String appendToString(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
