/*
 * Declares a message with two i0_2 fields and one shared default instance; m answers the same
 * numbered requests as the other message classes, with the y0_2 for method 3 given an array that
 * names ScanResultMessage twice.
 */
package app.model2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.i0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.x0;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanPageMessage extends c0_2
        implements r0_2 {
    /**
     * Both fields start out pointing at the same static x0.d object on every instance, the default
     * included, so a new instance shares that object in both fields until they are reassigned.
     */
    private i0_2 pages_ = x0.d;
    private i0_2 corners_ = x0.d;
    private static final ScanPageMessage DEFAULT_INSTANCE;
    static {
        ScanPageMessage defaultInstance = new ScanPageMessage();
        DEFAULT_INSTANCE = defaultInstance;
        c0_2.h(ScanPageMessage.class, defaultInstance);
    }

    @Override
    public final Object m(
            int method, c0_2 instance) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] strings = new Object[] { "", ScanResultMessage.class, "", ScanResultMessage.class };
                ScanPageMessage PARSER = DEFAULT_INSTANCE;
                return new y0_2(PARSER, "", strings);
            case 3:
                return new ScanPageMessage();
            case 4:
                return new ModelBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
