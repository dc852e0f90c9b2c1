package app.json;

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonNumbers;
import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken;

public class NumericToken extends JsonToken {
    public static final JsonNumber2 DIGIT_0;
    public static final JsonNumber2 DIGIT_1;
    public static final JsonNumber2 DIGIT_2;
    public static final JsonNumber2 DIGIT_3;
    public static final JsonNumber2 DIGIT_4;
    public static final JsonNumber2 DIGIT_5;
    public static final JsonNumber2 DIGIT_6;
    public static final JsonNumber2 DIGIT_7;
    public static final JsonNumber2 DIGIT_8;
    public static final JsonNumber2 DIGIT_9;
    public String text;

    public NumericToken(String text) {
        this.text = text;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken
    public final int kind() {
        return 2;
    }

    @Override // com.google.android.gms.internal.mlkit_vision_document_scanner.JsonToken
    public JsonElement toElement() {
        // Touches the class so that it is initialized.
        JsonNumber zero = JsonNumber.ZERO;
        return JsonNumbers.of(this.text);
    }

    /**
     * The result of toElement() is cast to JsonNumber. If an override of toElement() returns another element type,
     * this throws ClassCastException, and a null result throws NullPointerException.
     */
    @Override
    public final String toString() {
        return ((JsonNumber) toElement()).value;
    }

    static {
        // Shared single-digit tokens, one for each decimal digit from 0 to 9.
        DIGIT_0 = new JsonNumber2("0");
        DIGIT_1 = new JsonNumber2("1");
        DIGIT_2 = new JsonNumber2("2");
        DIGIT_3 = new JsonNumber2("3");
        DIGIT_4 = new JsonNumber2("4");
        DIGIT_5 = new JsonNumber2("5");
        DIGIT_6 = new JsonNumber2("6");
        DIGIT_7 = new JsonNumber2("7");
        DIGIT_8 = new JsonNumber2("8");
        DIGIT_9 = new JsonNumber2("9");
    }
}
