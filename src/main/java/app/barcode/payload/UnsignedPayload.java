/*
 * Same shape as SignedPayload, but it passes false as the signed flag; its bytes also go through
 * E_2.a.
 */
package app.barcode.payload;

import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.E_2;

public final class UnsignedPayload extends AbstractPayload {

    public final byte[] data;

    public UnsignedPayload(byte[] data, String text) {
        super(false, text);
        this.data = E_2.a(data);
    }

}
