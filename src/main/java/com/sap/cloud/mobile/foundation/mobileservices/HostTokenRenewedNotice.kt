/*
 * Module-internal ServiceEvent holding an OAuth2Token; toString prints it as HostTokenRenewed,
 * dropping "Notice".
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.authentication.OAuth2Token

internal data class HostTokenRenewedNotice(val token: OAuth2Token): ServiceEvent() {
  override fun toString(): String = "HostTokenRenewed(token=$token)"
}
