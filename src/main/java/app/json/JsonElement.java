/*
 * Base type for JSON values: every subclass reports an int kind code and must supply its own
 * toString text.
 */
package app.json;

public abstract class JsonElement {
    public abstract int kind();

    @Override
    public abstract String toString();
}
