/*
 * Payload with the signed flag set to true; its bytes are stored after passing through E_2.a.
 */
package app.barcode.payload;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E_2;

public final class SignedPayload extends AbstractPayload {

    public final byte[] data;

    public SignedPayload(byte[] data, String text) {
        super(true, text);
        this.data = E_2.a(data);
    }

}
