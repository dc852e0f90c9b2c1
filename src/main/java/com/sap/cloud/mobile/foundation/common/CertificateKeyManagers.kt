/*
 * Turns a password-protected PKCS#12 stream into key managers for client-certificate TLS.
 * extractP12Certificate only forwards to loadKeyManagers.
 */
package com.sap.cloud.mobile.foundation.common

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import javax.net.ssl.KeyManager
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.X509KeyManager
import org.slf4j.LoggerFactory

abstract class CertificateKeyManagers {
    companion object {
        val log = LoggerFactory.getLogger(CertificateKeyManagers::class.java)

        /** The same as [loadKeyManagers]: reads the PKCS#12 certificate the user picked, with its password. */
        @JvmStatic
        @Throws(Exception::class)
        fun extractP12Certificate(certificate: InputStream?, password: String) = loadKeyManagers(certificate, password)

        /**
         * Loads a PKCS#12 key store, logs the first alias whose chain starts with an X.509
         * certificate, and builds key managers over the whole store.
         */
        @JvmStatic
        @Throws(Exception::class)
        fun loadKeyManagers(certificate: InputStream?, password: String): Array<KeyManager> {
            // A null stream fails with a generic Exception before any key store is created.
            if (certificate == null) {
                throw Exception("Read certificate error")
            } else {
                val keyStore = KeyStore.getInstance("PKCS12")
                // A wrong password or data that is not PKCS#12 makes load throw, and the exception
                // goes to the caller.
                keyStore.load(certificate, password.toCharArray())
                val aliases = keyStore.aliases()
                while (aliases.hasMoreElements()) {
                    val alias = aliases.nextElement()
                    var certChain: Array<Certificate>

                    try {
                        // An alias with no chain makes this assignment to the non-null certChain
                        // throw; the alias is logged and skipped.
                        certChain = keyStore.getCertificateChain(alias)
                    } catch (e: Exception) {
                        log.warn("the certificate is null ")
                        continue
                    }

                    if (certChain.size >= 1 && certChain[0] is X509Certificate) {
                        log.info("certificate alias: " + alias)
                        break
                    }
                }

                val keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
                // The password that opened the file is also used to recover the private keys.
                keyManagerFactory.init(keyStore, password.toCharArray())
                val keyManagers = keyManagerFactory.keyManagers
                val keyManagerCount = keyManagers.size

                for (i in 0 until keyManagerCount) {
                    if (keyManagers[i] is X509KeyManager) {
                        break
                    }
                }
                // Returns the factory's full array.
                return keyManagers
            }
        }
    }
}
