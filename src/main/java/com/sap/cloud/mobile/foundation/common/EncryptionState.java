package com.sap.cloud.mobile.foundation.common;

/**
 * How the key of an alias is protected. PasscodeKeyStore.currentState takes the last of these, in
 * this order, whose entry exists.
 */
public enum EncryptionState {
    /** No key yet. */
    INIT,
    /** An auto key, protected by the Android key store only. */
    NO_PASSCODE,
    /** The key is wrapped with a key derived from the passcode. */
    PASSCODE_ONLY,
    /** The key is wrapped with the passcode and with a biometric key. */
    PASSCODE_BIOMETRIC
}
