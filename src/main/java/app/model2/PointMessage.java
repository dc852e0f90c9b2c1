/*
 * Mirrors CornerMessage exactly: a field-less message with a single default instance handed to
 * c0_2.h at class load, whose m answers the same numbered requests.
 */
package app.model2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class PointMessage extends c0_2
        implements r0_2 {
    private static final PointMessage DEFAULT_INSTANCE;
    static {
        PointMessage defaultInstance = new PointMessage();
        DEFAULT_INSTANCE = defaultInstance;
        // Runs after DEFAULT_INSTANCE is set, so the object handed over here is the same one m
        // later returns for method 6.
        c0_2.h(PointMessage.class, defaultInstance);
    }

    @Override
    public final Object m(
            int method, c0_2 instance) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                PointMessage PARSER = DEFAULT_INSTANCE;
                return new y0_2(PARSER, "", null);
            case 3:
                return new PointMessage();
            case 4:
                return new ModelBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

}
