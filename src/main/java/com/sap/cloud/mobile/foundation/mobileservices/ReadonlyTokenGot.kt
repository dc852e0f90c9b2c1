/*
 * Event carrying an OAuth2 token; two events are equal when their tokens are equal.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.authentication.OAuth2Token

internal class ReadonlyTokenGot(val readonlyToken: OAuth2Token) : ServiceEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReadonlyTokenGot) return false

        if (readonlyToken != other.readonlyToken) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses only the access token string rather than the whole token.
        return readonlyToken.accessToken.hashCode()
    }

    override fun toString(): String = "ReadonlyTokenGot(readonlyToken=$readonlyToken)"
}
