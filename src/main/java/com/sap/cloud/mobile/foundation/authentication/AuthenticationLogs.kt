/*
 * Exposes one shared SLF4J logger for the authentication package through a companion object.
 */
package com.sap.cloud.mobile.foundation.authentication

internal abstract class AuthenticationLogs {
    companion object {
        val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(AuthenticationLogs::class.java)
    }
}
