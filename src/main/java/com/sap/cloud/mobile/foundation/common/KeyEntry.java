package com.sap.cloud.mobile.foundation.common;

import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * One encrypted item of a PasscodeKeyStore, kept in its preferences under storageKey together
 * with the GCM IV it was encrypted with. An entry with a state registers itself as the entry of
 * that state; it exists only while the entries it needs exist too, and destroying it destroys them.
 */
public final class KeyEntry {
    private static final String IV_SUFFIX = "_iv";
    private static final int IV_SIZE = 12;
    private static final int TAG_BITS = 128;

    public final PasscodeKeyStore store;
    public final String storageKey;
    public final String preferenceKey;
    public final EncryptionState state;
    private final KeyEntry[] needed;

    public KeyEntry(PasscodeKeyStore store, String storageKey, EncryptionState state, KeyEntry... needed) {
        this.store = store;
        this.storageKey = storageKey;
        this.preferenceKey = storageKey;
        this.state = state;
        this.needed = needed;
        if (state != null) {
            store.keyEntries.put(state, this);
        }
    }

    public boolean exists() {
        if (!store.preferences.contains(storageKey)) {
            return false;
        }
        for (KeyEntry entry : needed) {
            if (!entry.exists()) {
                return false;
            }
        }
        return true;
    }

    public void destroy() {
        store.preferences.edit().remove(storageKey).remove(storageKey + IV_SUFFIX).apply();
        for (KeyEntry entry : needed) {
            entry.destroy();
        }
    }

    /**
     * A cipher with the store's Android key store key. Encrypting creates that key and a fresh IV,
     * kept for decrypting.
     */
    public Cipher initCipher(boolean encrypt) {
        return cipher(encrypt, store.getOrCreateKey(false, encrypt));
    }

    private Cipher cipher(boolean encrypt, SecretKey key) {
        byte[] iv;
        if (encrypt) {
            iv = PasscodeKeyStore.generateRandomBytes(IV_SIZE);
            store.writePreference(storageKey + IV_SUFFIX, iv);
        } else {
            iv = store.readPreference(storageKey + IV_SUFFIX);
        }
        Cipher cipher = PasscodeKeyStore.getAesGcmCipher();
        // A key derived from the passcode names its derivation (PBKDF2...), not AES; its bytes are the AES key.
        if (!"AES".equalsIgnoreCase(key.getAlgorithm()) && key.getEncoded() != null) {
            key = new SecretKeySpec(key.getEncoded(), "AES");
        }
        try {
            cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new EncryptionError("Failed to get AES cipher", e);
        }
    }

    /** The plain key of an entry protected by the Android key store. */
    public static byte[] key(KeyEntry entry) {
        try {
            return entry.initCipher(false).doFinal(entry.store.readPreference(entry.storageKey));
        } catch (GeneralSecurityException e) {
            throw new EncryptionError("Failed to decrypt", e);
        }
    }

    /** Decrypts the entry with the given key; a wrong key (a wrong passcode) fails with EncryptionError. */
    public static byte[] decryptWith(KeyEntry entry, SecretKey key) {
        try {
            return entry.cipher(false, key).doFinal(entry.store.readPreference(entry.storageKey));
        } catch (GeneralSecurityException e) {
            throw new EncryptionError("Incorrect passcode.", e);
        }
    }

    /** Encrypts the data with the given key and stores it as this entry. */
    public static void encryptWith(KeyEntry entry, SecretKey key, byte[] data) {
        try {
            byte[] encrypted = entry.cipher(true, key).doFinal(Arrays.copyOf(data, data.length));
            entry.store.writePreference(entry.storageKey, encrypted);
        } catch (GeneralSecurityException e) {
            throw new EncryptionError("Failed to encrypt", e);
        }
    }
}
