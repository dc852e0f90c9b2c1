/*
 * Registers a security Provider named "AndroidKeyStore" that maps the KeyStore type of that name
 * to Store and AES key generation to AesGenerator. Both nested classes share one lazily created
 * in-memory PKCS12 store, where every key sits under one fixed password whatever password callers
 * pass. AesGenerator reads the alias and key size from its init spec, makes the key with SunJCE
 * and files it under that alias, and Store later returns it by alias. The provider must be
 * registered, through install() or security properties, before anything asks for the
 * "AndroidKeyStore" type.
 */
package com.sap.ariba.ibx;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;
import java.util.Enumeration;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;

/**
 * Stand-in for the device's "AndroidKeyStore" (the JVM has none): an in-memory key store whose AES
 * keys are plain keys, so the encrypted preference files that the singleton component opens
 * (MasterKeys, EncryptedSharedPreferences) work under Robolectric. Registered before the application
 * starts through src/test/resources/fake-keystore.security (java.security.properties), or by install().
 */
public final class FakeAndroidKeyStore extends Provider {
    /**
     * Fixed password for every entry, so reads with a null or any other password still find the
     * key.
     */
    private static final char[] PASSWORD = "fake".toCharArray();
    /**
     * Static, so every Store instance and every generator see the same keys; null until entries()
     * first runs.
     */
    private static KeyStore entries;

    public FakeAndroidKeyStore() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android key store");
        // The JCA looks up "type.algorithm" here and instantiates the named class reflectively,
        // which is why both nested classes are public with no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store.class.getName());
        put("KeyGenerator.AES", AesGenerator.class.getName());
    }

    /** Registers the stand-in once per JVM. */
    public static synchronized void install() {
        // The name check makes a second call a no-op, including when the properties file already
        // registered the provider; addProvider appends it after the existing providers.
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new FakeAndroidKeyStore());
        }
    }

    /**
     * Synchronized lazy creation; load(null, ...) yields an empty store, and any failure surfaces
     * as IllegalStateException.
     */
    private static synchronized KeyStore entries() {
        if (entries == null) {
            try {
                entries = KeyStore.getInstance("PKCS12");
                entries.load(null, PASSWORD);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return entries;
    }

    public static final class Store extends KeyStoreSpi {
        @Override public Key engineGetKey(String alias, char[] password) {
            // The caller's password is ignored, and any lookup error is reported as a missing key.
            try { return entries().getKey(alias, PASSWORD); } catch (Exception e) { return null; }
        }
        /** The device store hands its keys out without a password (getEntry(alias, null)), as PasscodeKeyStore reads them. */
        @Override public KeyStore.Entry engineGetEntry(String alias, KeyStore.ProtectionParameter protection) {
            // The protection parameter is ignored; only secret keys come back as entries, so a
            // missing alias or a non-secret key yields null.
            Key key = engineGetKey(alias, null);
            return key instanceof SecretKey ? new KeyStore.SecretKeyEntry((SecretKey) key) : null;
        }
        @Override public Certificate[] engineGetCertificateChain(String alias) { return null; }
        @Override public Certificate engineGetCertificate(String alias) { return null; }
        /**
         * The date is not stored, so each call reports the current time.
         */
        @Override public Date engineGetCreationDate(String alias) { return new Date(); }
        @Override public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws java.security.KeyStoreException {
            // Stored under the fixed password; an existing alias is overwritten.
            entries().setKeyEntry(alias, key, PASSWORD, chain);
        }
        /**
         * Only Key objects can be added; raw key bytes and certificate-only entries are refused.
         */
        @Override public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) { throw new UnsupportedOperationException(); }
        @Override public void engineSetCertificateEntry(String alias, Certificate cert) { throw new UnsupportedOperationException(); }
        @Override public void engineDeleteEntry(String alias) throws java.security.KeyStoreException { entries().deleteEntry(alias); }
        @Override public Enumeration<String> engineAliases() {
            try { return entries().aliases(); } catch (Exception e) { throw new IllegalStateException(e); }
        }
        @Override public boolean engineContainsAlias(String alias) {
            try { return entries().containsAlias(alias); } catch (Exception e) { return false; }
        }
        @Override public int engineSize() {
            try { return entries().size(); } catch (Exception e) { return 0; }
        }
        /**
         * Every alias counts as a key entry, since nothing else can be added.
         */
        @Override public boolean engineIsKeyEntry(String alias) { return engineContainsAlias(alias); }
        @Override public boolean engineIsCertificateEntry(String alias) { return false; }
        @Override public String engineGetCertificateAlias(Certificate cert) { return null; }
        /**
         * Nothing is written out, so keys live only in memory.
         */
        @Override public void engineStore(OutputStream stream, char[] password) { }
        /**
         * Stream and password are ignored; loading only makes sure the backing store exists.
         */
        @Override public void engineLoad(InputStream stream, char[] password) { entries(); }
    }

    /** Generates a plain AES key and keeps it under the alias that the KeyGenParameterSpec names. */
    public static final class AesGenerator extends KeyGeneratorSpi {
        private String alias;
        /**
         * Default used when only a SecureRandom is given or the spec reports a size of 0 or less.
         */
        private int size = 256;

        /**
         * Keeps any alias and size already set.
         */
        @Override protected void engineInit(SecureRandom random) { }
        @Override protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) {
            // Read by reflection: the spec may come from Robolectric's sandbox class loader.
            try {
                // Any spec without getKeystoreAlias or getKeySize fails here with
                // IllegalArgumentException.
                alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A spec reporting -1 keeps 256; one reporting 128 gives a 128-bit key.
                if (keySize > 0) size = keySize;
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        }
        /**
         * Changes only the size; an alias from an earlier init stays in place.
         */
        @Override protected void engineInit(int keySize, SecureRandom random) { size = keySize; }
        @Override protected SecretKey engineGenerateKey() {
            try {
                // Naming SunJCE keeps the request from resolving to this provider's own AES
                // generator.
                KeyGenerator generator = KeyGenerator.getInstance("AES", "SunJCE");
                // A size AES does not accept throws here and is rethrown as IllegalStateException.
                generator.init(size);
                SecretKey key = generator.generateKey();
                // With no alias, as after size-only init, the key is returned but not kept.
                if (alias != null) entries().setKeyEntry(alias, key, PASSWORD, null);
                return key;
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
