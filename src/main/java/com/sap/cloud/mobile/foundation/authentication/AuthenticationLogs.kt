package com.sap.cloud.mobile.foundation.authentication

/**
 * Holds the logger shared by authentication classes. Being abstract, it is never instantiated.
 */
internal abstract class AuthenticationLogs {
    companion object {
        val logger: qf.b_2 = qf.d_2.b(AuthenticationLogs::class.java)
    }
}
