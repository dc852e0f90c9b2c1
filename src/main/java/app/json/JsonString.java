/*
 * A JSON string element of kind 3 whose value starts as "". toString quotes whatever getContent
 * returns, so a subclass that overrides getContent also changes the printed text. getSegment
 * defaults to the raw value.
 */
package app.json;

import odata.support.StringUtils;

public class JsonString extends JsonElement {
    public String value;

    public JsonString() {
        this.value = "";
    }

    public String getContent() {
        return this.value;
    }

    public String getSegment() {
        return this.value;
    }

    @Override
    public final int kind() {
        return 3;
    }

    @Override
    public String toString() {
        return StringUtils.quote(getContent());
    }
}
