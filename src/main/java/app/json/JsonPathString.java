/*
 * A JSON string whose content is a path. getContent returns the raw path, and getSegment wraps it
 * in slashes. toString emits a quoted literal in which each surrounding slash is escaped.
 */
package app.json;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Messages;

public final class JsonPathString extends JsonString {
    public String path;

    @Override
    public final String getContent() {
        return this.path;
    }

    @Override
    public final String getSegment() {
        String str = this.path;
        // Capacity hint: a null path is written as "null".
        int capacity;
        if (str == null) {
            capacity = 4;
        } else {
            capacity = str.length();
        }
        // Two more characters for the surrounding slashes; path "a/b" gives capacity 5 and the
        // result "/a/b/".
        capacity += 2;
        return Messages.concat(capacity, "/", str, "/");
    }

    @Override
    public final String toString() {
        String str = this.path;
        int capacity;
        if (str == null) {
            capacity = 4;
        } else {
            capacity = str.length();
        }
        // Six more characters for quote, backslash and slash on each side. Path "x" gives capacity
        // 7, and the output characters are quote, backslash, slash, x, backslash, slash, quote.
        // The path itself is inserted without being quoted or escaped.
        capacity += 6;
        return Messages.concat(capacity, "\"\\/", str, "\\/\"");
    }
}
