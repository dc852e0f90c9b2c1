package signaturepad;

/**
 * Notified by a signature pad when a stroke starts, when a stroke has been drawn and when the pad
 * is cleared.
 */
public interface SignaturePadListener {

    default void onStartSigning() {
    }

    default void onSigned() {
    }

    default void onCleared() {
    }
}
