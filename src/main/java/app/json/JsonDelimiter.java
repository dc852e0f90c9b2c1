/*
 * Defines a fixed set of structural JSON tokens: brackets, braces, colon, comma, end of stream and
 * null. Each is a shared constant told apart by an internal code. kind() translates that code into
 * the token-kind numbering of the parent JsonToken type. toString() gives the literal text, with
 * the end of stream shown as "(end-of-stream)".
 */
package app.json;

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken;

public final class JsonDelimiter extends JsonToken {
    public static final JsonDelimiter BEGIN_ARRAY = new JsonDelimiter(0);
    public static final JsonDelimiter BEGIN_OBJECT = new JsonDelimiter(1);
    public static final JsonDelimiter NAME_SEPARATOR = new JsonDelimiter(2);
    public static final JsonDelimiter VALUE_SEPARATOR = new JsonDelimiter(3);
    public static final JsonDelimiter END_ARRAY = new JsonDelimiter(4);
    public static final JsonDelimiter END_OBJECT = new JsonDelimiter(5);
    public static final JsonDelimiter END_OF_STREAM = new JsonDelimiter(6);
    public static final JsonDelimiter NULL_TOKEN = new JsonDelimiter(7);
    /**
     * The constants use codes 0 to 7. Both switches below send anything outside 0 to 6 to their
     * default, and code 7 (NULL_TOKEN) is handled only by those defaults.
     */
    public final int code;

    public JsonDelimiter(int i) {
        super();
        this.code = i;
    }

    /**
     * For example, END_ARRAY has code 4 and reports kind 7, while NULL_TOKEN (code 7) falls to the
     * default and reports 0. The code and kind numbers are not the same, so a new constant needs a
     * case here.
     */
    @Override // com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken
    public final int kind() {
        switch (this.code) {
            case 0:
                return 6;
            case 1:
                return 8;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 7;
            case 5:
                return 9;
            case 6:
                return 10;
            default:
                return 0;
        }
    }

    /**
     * The default "null" covers NULL_TOKEN and also any code above 6 or below 0.
     */
    @Override
    public final String toString() {
        switch (this.code) {
            case 0:
                return "[";
            case 1:
                return "{";
            case 2:
                return ":";
            case 3:
                return ",";
            case 4:
                return "]";
            case 5:
                return "}";
            case 6:
                return "(end-of-stream)";
            default:
                return "null";
        }
    }
}
