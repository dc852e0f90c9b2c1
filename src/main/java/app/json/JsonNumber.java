/*
 * A JSON number element of kind 2. It keeps its literal text unparsed and prints that text as is.
 * ZERO is a shared instance holding "0".
 */
package app.json;

public final class JsonNumber extends JsonElement {
    public static final JsonNumber ZERO;
    public String value;

    static {
        JsonNumber jsonNumber = new JsonNumber();
        jsonNumber.value = "0";
        ZERO = jsonNumber;
    }

    @Override
    public final int kind() {
        return 2;
    }

    /**
     * Returns the text without quotes; a JsonNumber whose value was never set returns null here.
     */
    @Override
    public final String toString() {
        return this.value;
    }
}
