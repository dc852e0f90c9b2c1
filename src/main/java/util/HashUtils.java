package util;

/**
 * Steps of a data class's hash code: each adds one field's hash to the running hash and multiplies
 * the sum by the factor of the next field.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int addStringHash(int hash, int factor, String value) {
        return (hash + (value == null ? 0 : value.hashCode())) * factor;
    }

    public static int addBooleanHash(int hash, int factor, boolean value) {
        return (hash + Boolean.hashCode(value)) * factor;
    }
}
