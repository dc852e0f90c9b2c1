package com.sap.cloud.mobile.foundation.authentication

import android.webkit.ClientCertRequest
import androidx.recyclerview.widget.i
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import java.security.PrivateKey
import java.security.cert.X509Certificate
import java.util.concurrent.Semaphore

internal class ClientCertRequestHandler: CertificateRequestHandler {
    private val requestLock = Semaphore(1)

    /**
     * Both answers reply to the ClientCertRequest held in the Tag value, then release requestLock.
     */
    override fun ignoreCertificateRequest(request: i) {
        log.info("Ignoring certificate request")
        (request.c as Tag).also {
            WebViewActivity.log.info("Certificate request ignored.")
            (it.value as ClientCertRequest).ignore()
            requestLock.release()
        }
    }

    override fun proceedWithCertificate(request: i, key: PrivateKey?, certificates: Array<X509Certificate>) {
        log.info("Proceeding with certificate")
        (request.c as Tag).also {
            WebViewActivity.log.info("Proceeding with certificate.")
            (it.value as ClientCertRequest).proceed(key, certificates)
            requestLock.release()
        }
    }
    companion object {
        internal val log: Logger = LoggerFactory.getLogger(ClientCertRequestHandler::class.java)
    }
}
