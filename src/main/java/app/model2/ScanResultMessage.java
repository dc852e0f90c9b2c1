/*
 * Declares a message whose state is a case number and an untyped value, with one shared default
 * instance; its m follows the same request scheme as the other message classes.
 */
package app.model2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class ScanResultMessage extends c0_2
        implements r0_2 {
    /**
     * valueCase_ starts at 0 and value_ at null, the state every new instance and the default
     * begin with.
     */
    private int valueCase_ = 0;
    private Object value_;
    private static final ScanResultMessage DEFAULT_INSTANCE;
    static {
        ScanResultMessage defaultInstance = new ScanResultMessage();
        DEFAULT_INSTANCE = defaultInstance;
        c0_2.h(ScanResultMessage.class, defaultInstance);
    }

    @Override
    public final Object m(int method, c0_2 instance) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // This array names PointMessage, CornerMessage and ScanOptionsMessage, tying those
                // three types into the y0_2 built for method 3.
                Object[] strings = new Object[] { "", "", PointMessage.class, CornerMessage.class,
                        ScanOptionsMessage.class };
                ScanResultMessage PARSER = DEFAULT_INSTANCE;
                return new y0_2(PARSER, "", strings);
            case 3:
                return new ScanResultMessage();
            case 4:
                return new ModelBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
