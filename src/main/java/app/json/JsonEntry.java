/*
 * One key/value pair of a JSON object; key starts as "" and value as null until assigned.
 */
package app.json;

public final class JsonEntry {
    public String key = "";
    public JsonElement value;
}
