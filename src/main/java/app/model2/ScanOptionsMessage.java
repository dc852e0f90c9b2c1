/*
 * Declares a message with six instance fields, each given a default as objects are created, plus
 * one shared default instance; its m works like the other message classes, but the y0_2 it builds
 * for method 3 receives a six-entry array.
 */
package app.model2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdf;

public final class ScanOptionsMessage
        extends c0_2 implements r0_2 {
    private int bitField0_;
    private zzdf payload_ = zzdf.b;
    /**
     * Non-zero defaults: each new object, including DEFAULT_INSTANCE, starts with quality 1,
     * threshold 0.75 and enabled true, while bitField0_ starts at 0 and imageFormat_ at null.
     */
    private int quality_ = 1;
    private float threshold_ = 0.75F;
    private boolean enabled_ = true;
    private M0_2 imageFormat_;
    private static final ScanOptionsMessage DEFAULT_INSTANCE;
    static {
        ScanOptionsMessage defaultInstance = new ScanOptionsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        c0_2.h(ScanOptionsMessage.class, defaultInstance);
    }

    @Override
    public final Object m(int method, c0_2 instance) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] strings = new Object[] {
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                ScanOptionsMessage PARSER = DEFAULT_INSTANCE;
                return new y0_2(PARSER,
                        "", strings);
            case 3:
                // This creates a new object, so its fields start from the initializers above
                // rather than from the values of any other instance.
                return new ScanOptionsMessage();
            case 4:
                return new ModelBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
