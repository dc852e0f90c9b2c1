/*
 * A JSON boolean element of kind 1 that prints as "true" or "false". The static block builds the
 * two shared constants. The value field is public and not final, so writing it on FALSE_VALUE or
 * TRUE_VALUE changes what every holder of that constant sees.
 */
package app.json;

public final class JsonBoolean extends JsonElement {
    public static final JsonBoolean FALSE_VALUE;
    public static final JsonBoolean TRUE_VALUE;
    public boolean value;

    static {
        JsonBoolean jsonBoolean = new JsonBoolean();
        jsonBoolean.value = false;
        FALSE_VALUE = jsonBoolean;
        JsonBoolean jsonBoolean2 = new JsonBoolean();
        jsonBoolean2.value = true;
        TRUE_VALUE = jsonBoolean2;
    }

    @Override
    public final int kind() {
        return 1;
    }

    @Override
    public final String toString() {
        if (this.value) {
            return "true";
        }
        return "false";
    }
}
