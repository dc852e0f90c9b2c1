/*
 * Module-internal ServiceState holding a read-only OAuth2Token; toString prints the name
 * ReadonlyTokenGot.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.authentication.OAuth2Token

internal data class ReadonlyTokenGot2(val readonlyToken: OAuth2Token): ServiceState() {
  override fun toString(): String = "ReadonlyTokenGot(readonlyToken=$readonlyToken)"
}
