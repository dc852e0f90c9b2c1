/*
 * Overridable helper for user identity handling. It masks emails for display, hashes strings,
 * builds the certificate request handler named by a class name, and picks the first OAuth client.
 * Each method has a default that subclasses may replace.
 */
package com.sap.cloud.mobile.flowv2.ext

import android.app.Activity
import com.sap.cloud.mobile.foundation.authentication.CertificateRequestHandler
import com.sap.cloud.mobile.foundation.authentication.ClientCertRequestHandler
import com.sap.cloud.mobile.foundation.model.AuthCredentials
import com.sap.cloud.mobile.foundation.model.OAuthConfig
import com.sap.cloud.mobile.foundation.user.DeviceUser
import java.security.MessageDigest
import java.util.Base64

open class UserIdentityHelper {

    // A helper class that supports customized user identity information.

    // Identity string for the given name.
    open fun identity(name: String): String {
        return name
    }

    // Method to mask user email
    open fun maskEmail(email: String): String {
        // Returns an empty string when the masked result is null.
        return when {
            email.contains('@') -> {
                // With more than one '@', destructuring keeps only the first two parts.
                val (user, domain) = email.split('@')
                val userid = DeviceUser.maskName(user)
                // Example: "mail.example.org" becomes "m_____.example.org". The first label keeps
                // only its first letter, followed by five underscores, and later labels stay
                // whole.
                val domainid: String = domain.split('.').mapIndexed { index, section ->
                    if (index == 0) {
                        section.substring(0, 1) + "_____"
                    } else {
                        ".$section"
                    }
                }.reduce { acc, i -> acc + i }
                "$userid@$domainid"
            }
            else -> {
                // Without '@', the whole string is masked as a name.
                DeviceUser.maskName(email)
            }
        } ?: ""
    }

    // SHA-256 digest of the string, Base64-encoded
    open fun sha256Base64(code: String) : String {
        val digest = MessageDigest.getInstance("SHA-256")
        // Hashes the string's UTF-8 bytes; the 32-byte hash encodes to 44 Base64 characters.
        val hash = digest.digest(code.toByteArray())
        return Base64.getEncoder().encodeToString(hash)
    }

    // Called when a new passcode fulfils every rule of the passcode policy
    open fun onPasscodeValidated(passcode: CharArray) {
    }

    // Supported certificate provider class name
    open var certificateProviderClassName: String? = null

    open fun createCertificateProvider(): CertificateRequestHandler {
        return if (certificateProviderClassName != null) {
            try {
                certificateProviderClassName?.let {
                    // Any failure, including a class that is not a handler, falls back to the
                    // default handler.
                    val provider = Class.forName(it).newInstance()
                    if (provider !is CertificateRequestHandler) {
                        throw IllegalStateException("Invalid certificate provider in managed confirguration.")
                    }
                    provider
                } ?: ClientCertRequestHandler()
            } catch (e: Exception) {
                ClientCertRequestHandler()
            }
        } else {
            ClientCertRequestHandler()
        }
    }
    
    /**
     * OAuth clients come before abstract ones; returns null when both lists are empty.
     */
    open fun firstOAuthOption(oAuthConfig: OAuthConfig): AuthCredentials? {
        val allClients = mutableListOf<AuthCredentials>()
        allClients.addAll(oAuthConfig.oauthClients)
        allClients.addAll(oAuthConfig.abstractOAuthClients)
        return allClients.firstOrNull()
    }

    open fun isSupported(activity: Activity): Boolean = true
}
