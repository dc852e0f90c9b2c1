package com.sap.cloud.mobile.foundation.common;

import android.content.Context;

import java.util.HashMap;

import javax.crypto.SecretKey;

/**
 * The encryption utility with AES encryption active by default and Passcode-based encryption optionally available.
 *
 * <p>A passcode-based encrypted key is <i>not</i> accessible when the passcode is not available.</p>
 */
public abstract class EncryptionUtil {

    /**
     * Must be set before any store lookup; otherwise getOrCreateStore throws
     * IllegalStateException.
     */
    public static Context appContext;
    /**
     * One PasscodeKeyStore is cached per alias. It is only accessed from synchronized static
     * methods.
     */
    public static final HashMap<String, PasscodeKeyStore> instances = new HashMap<>();

    /**
     * Clears all data from key store.
     *
     * <p>After calling this all previous keys are invalid.
     *
     * @param alias An application-wide unique identifier to be part of the key that guarantees uniqueness.
     */
    public static synchronized void reset(String alias) {
        // Creates the store if needed so it can be cleared. It is then removed from the cache, so
        // the next call builds a new one.
        PasscodeKeyStore instance = getOrCreateStore(alias);
        instance.clearAll();
        instances.remove(alias);
    }

    /**
     * Sets the passcode again.
     *
     * <p>Verifies the passcode, removes the biometric protected key and wraps the key with the passcode.</p>
     *
     * <p>An exception would be thrown when the passcode is incorrect or the state is not
     * <code>PASSCODE_BIOMETRIC EncryptionState</code>.</p>
     *
     * @param alias An application-wide unique identifier to be part of the key that guarantees uniqueness.
     * @param passcode The current valid passcode.
     */
    public static synchronized void setPasscode(String alias, char[] passcode) {
        PasscodeKeyStore instance = getOrCreateStore(alias);
        // Allowed only in PASSCODE_BIOMETRIC among the listed states.
        instance.assertStateNot(EncryptionState.INIT, EncryptionState.NO_PASSCODE, EncryptionState.PASSCODE_ONLY);
        // Verified before the biometric entry is destroyed, so a wrong passcode leaves biometric
        // access intact.
        SecretKey derivedKey = instance.verifyPasscode(passcode);
        byte[] key = KeyEntry.decryptWith(instance.passcodeKeyEntry, derivedKey);
        instance.biometricPasscodeKeyEntry.destroy();
        instance.wrapKeyWithPasscode(passcode, key);
    }

    /**
     * Returns the internal auto key.
     *
     * <p>Using this auto key, one can perform internal encryption/decryption operations.</p>
     *
     * @param alias An application-wide unique identifier to be part of the key that guarantees uniqueness.
     */
    public static synchronized byte[] getAutoKey(String alias) {
        PasscodeKeyStore instance = getOrCreateStore(alias);
        return instance.getAutoKey();
    }

    /**
     * Returns the internal key used by modules to encrypt data for store.
     *
     * <p>Warning: Internal use only.</p>
     */
    public static synchronized byte[] getKey(String alias, char[] passcode) {
        PasscodeKeyStore instance = getOrCreateStore(alias);
        // Without a passcode key, the first call creates one protected by this passcode. Later
        // calls must use the same passcode.
        instance.assertStateNot(EncryptionState.NO_PASSCODE);
        if(!instance.passcodeKeyEntry.exists()) {
            return instance.createPasscodeKey(passcode);
        } else {
            SecretKey derivedKey = instance.verifyPasscode(passcode);
            return KeyEntry.decryptWith(instance.passcodeKeyEntry, derivedKey);
        }
    }

    /**
     * Gets the internal PasscodeKeyStore instance for the alias. Creates one if it does not exist.
     *
     * @param alias An application-wide unique identifier to be part of the key that guarantees uniqueness.
     */
    public static synchronized PasscodeKeyStore getOrCreateStore(String alias) {
        // An empty alias is rejected. A null alias throws NullPointerException from isEmpty.
        if(alias.isEmpty()) {
            throw new IllegalArgumentException("Empty alias.");
        }
        if(appContext == null) {
            throw new IllegalStateException("Null context, call EncryptionUtil.initialize(Context).");
        }
        boolean containsAlias;
        synchronized (EncryptionUtil.class) {
            containsAlias = instances.containsKey(alias);
        }
        if(!containsAlias) {
             instances.put(alias, new PasscodeKeyStore(appContext, alias));
        }
        return instances.get(alias);
    }

    /**
     * Returns current state of EncryptionUtil.
     *
     * @param alias An application-wide unique identifier to be part of the key that guarantees uniqueness.
     */
    public static synchronized EncryptionState getState(String alias) {
        if(alias.isEmpty()) {
            throw new IllegalArgumentException("Empty alias.");
        }
        PasscodeKeyStore instance = getOrCreateStore(alias);
        return instance.currentState();
    }

}
