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
)

/**
 * Answers the client certificate requests of the sign-in web views: with a certificate and its
 * key, or by ignoring the request.
 */
interface CertificateRequestHandler {
    fun ignoreCertificateRequest(request: CertificateRequest)

    fun proceedWithCertificate(request: CertificateRequest, key: PrivateKey?, certificates: Array<X509Certificate>)
}
