package drawing;

import signaturepad.SignaturePadListener;

/**
 * A signature pad listener that hears when drawing starts (press) and finishes (lift).
 */
public interface DrawingListener extends SignaturePadListener {

    void onDrawingStarted();

    void onDrawingFinished();

    @Override
    default void onStartSigning() {
        onDrawingStarted();
    }

    @Override
    default void onSigned() {
        onDrawingFinished();
    }
}
