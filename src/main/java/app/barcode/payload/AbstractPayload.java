/*
 * Base for payloads: passes the signed flag to Qd.a_2 and keeps the text.
 */
package app.barcode.payload;

public abstract class AbstractPayload extends Qd.a_2 {

    public final String text;

    public AbstractPayload(boolean signed, String text) {
        super(signed);
        this.text = text;
    }

}
