package com.sap.cloud.mobile.foundation.authentication

import android.webkit.ClientCertRequest
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * A server's request for a client certificate, as a web view received it, with the details that
 * the certificate picker is given.
 */
class CertificateRequest(
    val request: ClientCertRequest,
    val keyTypes: Array<String>?,
    val principals: Array<Principal>?,
    val host: String?,
    val port: Int
) {
    // The picker reads the request's parts under these names.
    val d: Array<String>? get() = keyTypes
    val e: Array<Principal>? get() = principals
    val f: String? get() = host
    val b: Int get() = port
}

/**
 * Answers the client certificate requests of the sign-in web views: with a certificate and its
 * key, or by ignoring the request.
 */
interface CertificateRequestHandler {
    fun ignoreCertificateRequest(request: CertificateRequest)

    fun proceedWithCertificate(request: CertificateRequest, key: PrivateKey?, certificates: Array<X509Certificate>)

    /** The same as [ignoreCertificateRequest] (the certificate picker's callback calls it so). */
    fun a(request: CertificateRequest) = ignoreCertificateRequest(request)

    /** [proceedWithCertificate] with the key chain chosen in the picker; without a chain the request is ignored. */
    fun b(request: CertificateRequest, key: PrivateKey?, certificates: Array<X509Certificate>?) =
        if (certificates == null) ignoreCertificateRequest(request) else proceedWithCertificate(request, key, certificates)

    companion object {
        /** The log of the certificate requests. */
        val b: logging.Logger2 = logging.LogFactory.getLogger(CertificateRequestHandler::class.java)
    }
}
