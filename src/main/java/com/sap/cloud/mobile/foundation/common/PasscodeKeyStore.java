/*
 * Keeps one 32-byte data key per alias and controls how it is protected. Before any passcode
 * exists, the key is kept through the auto key entry. After that it is wrapped with a PBKDF2 key
 * derived from a passcode, and it can also be kept under a biometric-bound Android key store key.
 * Every protected form is stored Base64-encoded in one private SharedPreferences file per alias.
 * The state is not stored itself; it is worked out from which entries exist. createPasscodeKey and
 * enableBiometric check the current state first, then write the new protected form before
 * destroying the auto key.
 */
package com.sap.cloud.mobile.foundation.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.PBEKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Internal class responsible for storing keys protected by a passcode or a biometric key.
 */
public final class PasscodeKeyStore {

    /* ITEMS TO BE PERSISTED
     *  - Temporary key (T_KEY) : A temporary key used before passcode has been set.
     *  - Salt (SALT) : Salt used to derive the key from the passcode.
     *  - Verification Data : The salt encrypted with the passcode derived key.
     *  - Private Key (PK) : The key encrypted with the passcode derived key.
     *  - Biometric Private Key (BM_PK) : The key encrypted with the biometric cipher.
     */

    static public final Logger log = LoggerFactory.getLogger(PasscodeKeyStore.class);

    /**
     * Key length in bits; SALT_SIZE follows as 256 / 8 = 32 bytes, and generated data keys use the
     * same 32 bytes.
     */
    static private final int KEY_SIZE = 256;
    static private final int SALT_SIZE = KEY_SIZE / Byte.SIZE;
    /**
     * Used when the stored salt is not 36 bytes long and so carries no iteration count; new
     * 36-byte salts carry their own count, taken from PBKDF2_ITERATIONS.
     */
    static private final int DEFAULT_ITERATIONS = 1000;
    static private final int PBKDF2_ITERATIONS = 100000;

    /**
     * The same provider name is given to KeyStore.getInstance and KeyGenerator.getInstance, so
     * keys are generated in the store they are later read from.
     */
    static private final String provider = "AndroidKeyStore";
    static private final String algorithm = "AES/GCM/NoPadding";
    static private final String secretKeyFactoryAlgorithm = "PBKDF2WithHmacSHA1";
    /**
     * These suffixes are appended to the alias; for alias "app" the passcode key entry is named
     * "app_pCode_key" and the biometric key store key "app_biometric".
     */
    static private final String publicSuffix = "_ci_iv";
    static private final String tkAlias = "_auto_key";
    static private final String pkAlias = "_pCode_key";
    static private final String bmAlias = "_biometric";
    static private final String bmpkAlias = "_b_m_pCode_key";
    static private final String salt = "_s";
    static private final String verificationData = "p_chk";
    static private final String initKey = "init_iv_verifier";

    /**
     * Loaded once when the class loads and shared by every instance; it is left null if
     * getInstance or load throws, because that exception is only logged.
     */
    static public final KeyStore androidKeyStore;

    static {
        KeyStore ks = null;
        try {
            ks = KeyStore.getInstance(provider);
            ks.load(null);
        } catch (NoSuchAlgorithmException | KeyStoreException | IOException | CertificateException e) {
            log.error("Unexpected Exception in {}", " key store initialization", e);
        }
        androidKeyStore = ks;
    }

    /**
     * Each call uses a fresh SecureRandom; a zero or negative size throws IllegalArgumentException
     * rather than returning an empty array.
     */
    static public byte[] generateRandomBytes(int size) {
        if (size <= 0) {
            throw new IllegalArgumentException("generateRandom: invalid length.");
        }
        byte[] randomBytes = new byte[size];
        SecureRandom rng = new SecureRandom();
        rng.nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * Reads the last four bytes as a big-endian int and ignores earlier bytes; a salt ending 00 01
     * 86 A0 gives 0x000186A0 = 100000. The sign extension of the top byte is shifted out by << 24.
     * The array must hold at least four bytes.
     */
    static public int bytesToInt(byte[] bytes){
         return ((bytes[bytes.length - Integer.BYTES]  << 24) | (0xff & bytes[bytes.length - 3]) << 16) |
               ((bytes[bytes.length - 2] & 0xff) << 8 ) | (bytes[bytes.length - 1] & 0xff);
    }
    /**
     * Generates a strong secret key from a passcode with PBKDF2.
     *
     * @param iterations Iteration count.
     * @param bytes Salt.
     * @param passcode Passcode to derive the key from.
     * @return Derived key from passcode.
     */
    static public SecretKey deriveKey(int iterations, byte[] bytes, char[] passcode) {
        // PBKDF2 is deterministic: the same passcode, salt and iteration count always give the
        // same 256-bit key, which is what lets verifyPasscode match what wrapKeyWithPasscode
        // wrote.
        PBEKeySpec spec = new PBEKeySpec(passcode, bytes, iterations, KEY_SIZE);
        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(secretKeyFactoryAlgorithm);
            return keyFactory.generateSecret(spec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            // EncryptionError is thrown without a throws clause, so it is unchecked, and callers
            // are not forced to handle it.
            throw new EncryptionError("Error generating secret key", e);
        }
    }

    static public Cipher getAesGcmCipher() throws EncryptionError {
        try {
            // Returns a new, uninitialized cipher on each call; it must be initialized with a key
            // and GCMParameterSpec before use.
            return Cipher.getInstance(algorithm);
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new EncryptionError("Failed to get cipher instance", e);
        }
    }

    /**
     * currentState and clearAll call get for every EncryptionState and use the result directly, so
     * every state needs an entry here.
     */
    public final EnumMap<EncryptionState, KeyEntry> keyEntries = new EnumMap<>(EncryptionState.class);
    public final String cipherIvName;
    public final String biometricAlias;
    public final String alias;
    public final SharedPreferences preferences;
    public final KeyEntry saltEntry;
    public final KeyEntry passcodeCheckEntry;
    public final KeyEntry autoKeyEntry;
    public final KeyEntry passcodeKeyEntry;
    public final KeyEntry biometricPasscodeKeyEntry;
    /**
     * Stays false below API 28; getOrCreateKey passes it to the key spec.
     */
    public boolean strongBoxAvailable = false;

    /**
     * An empty alias throws IllegalArgumentException, and a null alias fails on isEmpty. Two
     * instances with the same alias read and write the same preferences and key store aliases.
     */
    public PasscodeKeyStore(Context context, String alias) {
        if (alias.isEmpty()) {
            throw new IllegalArgumentException("Empty alias.");
        }
        this.alias = alias;
        this.cipherIvName = alias + publicSuffix;
        this.preferences = context.getSharedPreferences(alias + "_sharedPreference##", Context.MODE_PRIVATE);
        // Built with a null state, so the salt and check entries never take part in deciding
        // currentState.
        this.saltEntry = new KeyEntry(this, alias + salt, null);
        this.passcodeCheckEntry = new KeyEntry(this, alias + verificationData, null);
        // Registers the entry of the initial state.
        new KeyEntry(this, alias + initKey, EncryptionState.INIT);
        this.autoKeyEntry = new KeyEntry(this, alias + tkAlias, EncryptionState.NO_PASSCODE);
        this.passcodeKeyEntry = new KeyEntry(this, alias + pkAlias, EncryptionState.PASSCODE_ONLY, saltEntry, passcodeCheckEntry);
        this.biometricPasscodeKeyEntry = new KeyEntry(this, alias + bmpkAlias, EncryptionState.PASSCODE_BIOMETRIC, passcodeKeyEntry);
        this.biometricAlias = alias + bmAlias;

        // FEATURE_STRONGBOX_KEYSTORE and setIsStrongBoxBacked exist only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.strongBoxAvailable = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_STRONGBOX_KEYSTORE);
        }
    }

    /**
     * Walks the states in declaration order and keeps the last one whose entry exists, so a
     * later-declared state wins when several exist; with no entries the result is INIT.
     */
    public EncryptionState currentState() {
        EncryptionState current = EncryptionState.INIT;
        for (EncryptionState each : EncryptionState.values()) {
            if (keyEntries.get(each).exists()) {
                current = each;
            }
        }
        return current;
    }

    /**
     * With no arguments this never throws.
     */
    public void assertStateNot(EncryptionState... states) {
        List<EncryptionState> assertedStates = Arrays.asList(states);
        EncryptionState currentState = currentState();
        if (assertedStates.contains(currentState)) {
            throw new IllegalStateException(currentState + " is not allowed");
        }
    }

    /**
     * Creates a passcode key and returns it.
     *
     * @param passcode Passcode to protect the key.
     * @return Passcode key.
     */
    public byte[] createPasscodeKey(char[] passcode) {
        // An existing auto key is reused, not replaced, so data already encrypted with it stays
        // readable; otherwise a new 32-byte key is generated.
        assertStateNot(EncryptionState.PASSCODE_ONLY, EncryptionState.PASSCODE_BIOMETRIC);
        byte[] key;
        if (autoKeyEntry.exists()) {
            key = KeyEntry.key(autoKeyEntry);
        } else {
            key = generateRandomBytes(KEY_SIZE / Byte.SIZE);
        }

        // The key is wrapped before the auto key is destroyed, so if wrapping throws, the key can
        // still be reached through the auto key entry.
        wrapKeyWithPasscode(passcode, key);
        autoKeyEntry.destroy();
        return key;
    }

    /**
     * After the state entries are destroyed, only the non-biometric key store key, named by the
     * bare alias, is deleted here; EncryptionUtil.reset calls this and then drops the cached
     * instance.
     */
    public void clearAll() {
        for (EncryptionState each : EncryptionState.values()) {
            keyEntries.get(each).destroy();
        }
        // Delete android key store entry.
        try {
            androidKeyStore.deleteEntry(alias);
        } catch (KeyStoreException e) {
            throw new EncryptionError("Failed to delete Android Key Store entry."+e.getLocalizedMessage(),e);
        }
    }

    /**
     * Expects a decrypt-mode cipher, such as the one initCipher returns in PASSCODE_BIOMETRIC, and
     * applies it to the stored biometric ciphertext.
     */
    public byte[] decryptWithCipher(Cipher cipher) {
        assertStateNot(EncryptionState.INIT, EncryptionState.NO_PASSCODE, EncryptionState.PASSCODE_ONLY);
        try {
            return cipher.doFinal(biometricPasscodeKeyEntry.store.readPreference(biometricPasscodeKeyEntry.storageKey));
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionError("Failed to decrypt with the provided cipher", e);
        } catch (IllegalStateException e) {
            throw new EncryptionError("Encryption cipher is used for decryption.", e);
        }
    }

    public byte[] getAutoKey() {
        // The auto key is only available before a passcode exists; after that the key must come
        // through the passcode or biometric paths.
        assertStateNot(EncryptionState.PASSCODE_ONLY, EncryptionState.PASSCODE_BIOMETRIC);
        if (!autoKeyEntry.exists()) {
            // On first use the new key is encrypted and stored, and the plain bytes are returned
            // directly instead of being read back.
            byte[] key = generateRandomBytes(KEY_SIZE / Byte.SIZE);
            try {
                byte[] encryptedKey = autoKeyEntry.initCipher(true).doFinal(key);
                autoKeyEntry.store.writePreference(autoKeyEntry.storageKey, encryptedKey);
                return key;
            } catch (IllegalBlockSizeException | BadPaddingException e) {
                throw new EncryptionError("Failed to encrypt", e);
            }
        }
        byte[] key = KeyEntry.key(autoKeyEntry);
        return key;
    }

    /**
     * A missing preference gives an empty array, not null, so a missing salt reaches
     * verifyPasscode as length 0 and does not get the 36-byte split.
     */
    public byte[] readPreference(String key) {
        if (!preferences.contains(key)) {
            return new byte[0];
        }
        return Base64.decode(preferences.getString(key, null), Base64.DEFAULT);
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * readPreference right after this in the same process sees the new value.
     */
    public void writePreference(String key, byte[] value) {
        preferences.edit().putString(key, Base64.encodeToString(value, Base64.DEFAULT)).apply();
    }

    /**
     * Returns the key from the Android key store, generating a new one when asked to.
     *
     * @param biometric Whether the biometric key, which requires user authentication, is meant.
     * @param create Whether a new key is generated instead of reading the stored one.
     * @return The secret key.
     */
    public SecretKey getOrCreateKey(boolean biometric, boolean create) throws EncryptionError {
        // The non-biometric key uses the bare alias, which is the name clearAll deletes.
        String keyAlias;
        if (!biometric) {
            keyAlias = alias;
        } else {
            keyAlias = biometricAlias;
        }

        if (create) {
            try {
                KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, provider);
                KeyGenParameterSpec.Builder builder;
                if (biometric) {
                    builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                            .setUserAuthenticationRequired(true);
                } else {
                    builder = new KeyGenParameterSpec.Builder(keyAlias, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT);
                }
                // Randomized encryption is turned off so that the caller can supply the IV, as
                // initCipher does with its stored 12-byte IV.
                builder.setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        .setRandomizedEncryptionRequired(false);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    builder.setIsStrongBoxBacked(this.strongBoxAvailable);
                }

                keyGenerator.init(builder.build());
                return keyGenerator.generateKey();
            } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | NoSuchProviderException e) {
                throw new EncryptionError("Failed to generate key from key store.", e);
            }
        } else {
            try {
                // Reads without a protection parameter; a missing alias gives a null entry, which
                // becomes EncryptionError instead of a ClassCastException or NullPointerException.
                KeyStore.Entry entry = androidKeyStore.getEntry(keyAlias, null);
                if (entry == null) {
                    throw new EncryptionError("KeyStore entry does not exist.");
                }
                return ((KeyStore.SecretKeyEntry) entry).getSecretKey();
            } catch (NoSuchAlgorithmException | UnrecoverableEntryException | KeyStoreException e) {
                throw new EncryptionError("Failed to get key from key store.", e);
            }
        }
    }

    /**
     * Splits the stored salt the same way wrapKeyWithPasscode wrote it. A 36-byte value is 32 salt
     * bytes plus a count, such as 100000; any other length is used whole with 1000 iterations. The
     * derived key decrypts the check entry, and the result must equal the salt; otherwise an
     * EncryptionError reports an incorrect passcode. EncryptionUtil.setPasscode and getKey call
     * this before unwrapping the key.
     */
    public SecretKey verifyPasscode(char[] passcode) {
        byte[] saltBytes = saltEntry.store.readPreference(saltEntry.preferenceKey);
        int iterations = DEFAULT_ITERATIONS;
        if (saltBytes.length == Integer.BYTES + SALT_SIZE){
            // New key derivation with iterations and random SALT.
            iterations = bytesToInt(saltBytes);
            saltBytes = Arrays.copyOfRange(saltBytes, 0, SALT_SIZE);
        }
        SecretKey derivedKey = deriveKey(iterations, saltBytes, passcode);
        byte[] verificationBytes = KeyEntry.decryptWith(passcodeCheckEntry, derivedKey);

        if (!Arrays.equals(saltBytes, verificationBytes)) {
            throw new EncryptionError("Incorrect passcode.");
        }
        return derivedKey;
    }

    /**
     * An existing salt and its count are reused, so a new passcode keeps the same salt. Either
     * way, the check entry and the passcode key entry are both rewritten under the key derived
     * from this passcode.
     */
    public void wrapKeyWithPasscode(char[] passcode, byte[] key) {
        byte[] saltBytes;
        int iterations;

        if (saltEntry.exists()) {
            saltBytes = saltEntry.store.readPreference(saltEntry.preferenceKey);
            iterations = DEFAULT_ITERATIONS;
            if(saltBytes.length == Integer.BYTES + SALT_SIZE){
                //new key derivation with iterations and random SALT
                iterations = bytesToInt(saltBytes);
                saltBytes = Arrays.copyOfRange(saltBytes, 0, SALT_SIZE);
            }
        } else {
            //create random SALT(32 bytes) followed by the iteration count(4 bytes)
            saltBytes = generateRandomBytes(Integer.BYTES + SALT_SIZE);
            // The count overwrites the last four random bytes big-endian: 100000 = 0x000186A0
            // becomes 00 01 86 A0, which bytesToInt reads back.
            iterations = PBKDF2_ITERATIONS;
            saltBytes[saltBytes.length - 4] = (byte)(iterations >> 24);
            saltBytes[saltBytes.length - 3] = (byte)(iterations >> 16);
            saltBytes[saltBytes.length - 2] = (byte)(iterations >> 8);
            saltBytes[saltBytes.length - 1] = (byte)iterations;
            // All 36 bytes are stored so the count stays with the salt, but only the first 32 go
            // into PBKDF2 and into the check entry.
            saltEntry.store.writePreference(saltEntry.preferenceKey, saltBytes);
            saltBytes = Arrays.copyOfRange(saltBytes, 0, SALT_SIZE);
        }

        SecretKey derivedKey = deriveKey(iterations, saltBytes, passcode);
        KeyEntry.encryptWith(passcodeCheckEntry, derivedKey, saltBytes);
        KeyEntry.encryptWith(passcodeKeyEntry, derivedKey, key);
    }

    /**
     * The direction follows the state. Before PASSCODE_BIOMETRIC, it generates a new biometric key
     * and a new 12-byte IV, saves the IV under cipherIvName, and returns an encrypt-mode cipher
     * for enableBiometric. In PASSCODE_BIOMETRIC, it reads back that IV and the existing key and
     * returns a decrypt-mode cipher for decryptWithCipher.
     */
    public Cipher initCipher() throws EncryptionError {
        boolean encrypt = (currentState() != EncryptionState.PASSCODE_BIOMETRIC);
        Cipher cipher = getAesGcmCipher();
        try {
            byte[] iv;
            if (encrypt) {
                iv = generateRandomBytes(12);
                writePreference(cipherIvName, iv);
            } else {
                iv = readPreference(cipherIvName);
            }
            // 128-bit GCM tag; a wrong key, IV or ciphertext makes doFinal throw a
            // BadPaddingException subtype, which decryptWithCipher catches.
            GCMParameterSpec gcmParameterSpec = new GCMParameterSpec(128, iv);
            SecretKey key = getOrCreateKey(true, encrypt);
            int mode;
            if (encrypt) {
                mode = Cipher.ENCRYPT_MODE;
            } else {
                mode = Cipher.DECRYPT_MODE;
            }
            cipher.init(mode, key, gcmParameterSpec);
            return cipher;
        } catch (InvalidKeyException | InvalidAlgorithmParameterException e) {
            throw new EncryptionError("Failed to get AES cipher", e);
        }
    }

    /**
     * Chooses the key to keep: the auto key while no passcode exists, the passcode key once
     * verifyPasscode succeeds, or a new 32-byte key when neither entry exists. The cipher should
     * be the encrypt-mode one from initCipher.
     */
    public void enableBiometric(char[] passcode, Cipher cipher) {
        assertStateNot(EncryptionState.PASSCODE_BIOMETRIC);

        byte[] key;
        if (autoKeyEntry.exists()) {
            // No passcode is set yet, the auto key becomes the passcode key.
            key = KeyEntry.key(autoKeyEntry);
        } else if (passcodeKeyEntry.exists()) {
            key = KeyEntry.decryptWith(passcodeKeyEntry, verifyPasscode(passcode));
        } else {
            key = generateRandomBytes(KEY_SIZE / Byte.SIZE);
        }

        // Encrypt the key with the cipher to create the biometric private key.
        try {
            // The biometric copy is written first and the auto key is destroyed last, so the auto
            // key is not lost if either write throws.
            byte[] encryptedKey = cipher.doFinal(key);
            biometricPasscodeKeyEntry.store.writePreference(biometricPasscodeKeyEntry.storageKey, encryptedKey);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new EncryptionError("Failed to encrypt with the provided cipher", e);
        }
        // Wrapping again with the passcode keeps the same key reachable by passcode as well as by
        // the biometric cipher.
        wrapKeyWithPasscode(passcode, key);
        autoKeyEntry.destroy();
    }
}
