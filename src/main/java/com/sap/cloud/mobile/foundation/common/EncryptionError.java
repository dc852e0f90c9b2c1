package com.sap.cloud.mobile.foundation.common;

/** A failure to create, wrap or unwrap a key, or a wrong passcode. */
public class EncryptionError extends RuntimeException {
    public EncryptionError(String message) {
        super(message);
    }

    public EncryptionError(String message, Throwable cause) {
        super(message, cause);
    }
}
