/*
 * Defines a message type with no fields that keeps one shared default instance and answers
 * numbered requests in m with that instance, a fresh object, a ModelBuilder seeded from the
 * default, or a y0_2 built on it.
 */
package app.model2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.c0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.r0_2;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.y0_2;

public final class CornerMessage extends c0_2 implements r0_2 {


    private static final CornerMessage DEFAULT_INSTANCE;
    static {
        CornerMessage defaultInstance = new CornerMessage();
        DEFAULT_INSTANCE = defaultInstance;
        c0_2.h(
                CornerMessage.class, defaultInstance);
    }

    @Override
    public final Object m(int method, c0_2 instance) {
        // The code is shifted down by one, so method 1 reaches case 0 and returns byte 1, while
        // method 2 has no case and returns null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 2:
                CornerMessage PARSER = DEFAULT_INSTANCE;
                return new y0_2(
                        PARSER, "", null);
            case 3:
                return new CornerMessage();
            case 4:
                return new ModelBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }


}
