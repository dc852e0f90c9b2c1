/*
 * Answers a web view's client-certificate request, either declining it or going on with a key and
 * certificate chain. In both cases it frees a permit on a shared semaphore, so whatever is waiting
 * on that semaphore can continue.
 */
package com.sap.cloud.mobile.foundation.authentication

import android.webkit.ClientCertRequest
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.Semaphore

internal class ClientCertRequestHandler: CertificateRequestHandler {
    /**
     * Starts with one free permit. The methods here only ever release permits, so any acquiring
     * happens outside this class.
     */
    internal val semaphore = Semaphore(1)

    /**
     * Both answers reply to the web view's ClientCertRequest, then release the semaphore.
     */
    override fun ignoreCertificateRequest(request: CertificateRequest) {
        log.info("Ignoring certificate request")
        request.also {
            WebViewActivity.log.info("Certificate request ignored.")
            it.request.ignore()
            semaphore.release()
        }
    }

    override fun proceedWithCertificate(request: CertificateRequest, key: PrivateKey?, certificates: Array<X509Certificate>) {
        log.info("Proceeding with certificate")
        request.also {
            WebViewActivity.log.info("Proceeding with certificate.")
            // The key may be null, and it is handed to proceed exactly as given.
            it.request.proceed(key, certificates)
            semaphore.release()
        }
    }
    companion object {
        internal val log: Logger = LoggerFactory.getLogger(ClientCertRequestHandler::class.java)
    }
}
