/*
 * Receives the alias the user picked in the system key chooser and answers a pending client
 * certificate request with that alias's private key and certificate chain, or without one. The
 * mode value decides how the untyped fields are read. Mode 0 treats them as a WebView
 * ClientCertRequest, a WebViewLock and a ComponentActivity. Any other mode treats them as a
 * CertificateRequestHandler and a CertificateRequest. In mode 0 the finally block releases the
 * lock's semaphore, which the WebView client acquired before opening the chooser.
 */
package com.sap.ariba.ibx.ui.widget.webview

import android.app.Activity
import android.security.KeyChain
import android.security.KeyChainAliasCallback
import android.security.KeyChainException
import android.webkit.ClientCertRequest
import androidx.activity.ComponentActivity
import com.sap.cloud.mobile.foundation.authentication.CertificateRequest as i
import com.sap.cloud.mobile.foundation.authentication.CertificateRequestHandler
import logging.Logger3
import logging.Logger2
import java.security.PrivateKey
import java.security.cert.X509Certificate

/**
 * The fields are typed Any and cast inside alias according to mode, so objects that don't match
 * the mode throw ClassCastException before the request is answered.
 */
class ClientCertAliasCallback(
    val target: Any,
    val owner: Any,
    val activity: Activity,
    val mode: Int,
) : KeyChainAliasCallback {

    override fun alias(alias: String?) {
        when (mode) {
            0 -> {
                val request = target as ClientCertRequest
                val webViewLock = owner as WebViewLock
                val componentActivity = activity as ComponentActivity
                try {
                    // A null alias means no key was chosen, so the request is ignored rather than
                    // left pending.
                    if (alias == null) {
                        request.ignore()
                    } else {
                        val privateKey: PrivateKey? = KeyChain.getPrivateKey(componentActivity, alias)
                        val certificateChain: Array<out X509Certificate>? = KeyChain.getCertificateChain(componentActivity, alias)
                        request.proceed(privateKey, certificateChain)
                    }
                } catch (exception: InterruptedException) {
                    Logger3.instance.error(exception, "InterruptedException happened!")
                    // Catching InterruptedException clears the thread's interrupt flag, so it is
                    // set again for code further up the stack.
                    Thread.currentThread().interrupt()
                    request.ignore()
                } catch (exception: KeyChainException) {
                    Logger3.instance.error(exception, "KeyChainException happened!")
                    request.ignore()
                } finally {
                    // Runs whether the request proceeded or was ignored, so the next
                    // onReceivedClientCertRequest can acquire the permit.
                    webViewLock.semaphore.release()
                }
            }
            else -> {
                val hostActivity = activity
                val log: Logger2 = CertificateRequestHandler.b
                val certificateHandler = target as CertificateRequestHandler
                val request = owner as i
                try {
                    if (alias == null) {
                        // A null alias and both KeyChain failures pass the request to a, and only
                        // a resolved alias reaches b along with its key and chain.
                        certificateHandler.a(request)
                    } else {
                        certificateHandler.b(request, KeyChain.getPrivateKey(hostActivity, alias), KeyChain.getCertificateChain(hostActivity, alias))
                    }
                } catch (exception: InterruptedException) {
                    // No semaphore is involved in this mode, so nothing is released on any path.
                    Thread.currentThread().interrupt()
                    log.error("Error while getting keychain alias", exception)
                    certificateHandler.a(request)
                } catch (exception: KeyChainException) {
                    log.error("Error while getting keychain alias", exception)
                    certificateHandler.a(request)
                }
            }
        }
    }
}
