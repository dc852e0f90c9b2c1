/*
 * A string token that adds nothing to JsonStringLiteral and passes its text straight to that
 * constructor.
 */
package app.json;

public final class StringToken extends JsonStringLiteral {
    public StringToken(String str) {
        super(str);
    }
}
