/*
 * Module-internal ServiceState holding a renewed OAuth2Token; equality compares the token.
 */
package com.sap.cloud.mobile.foundation.mobileservices

import com.sap.cloud.mobile.foundation.authentication.OAuth2Token

internal data class HostTokenRenewed(val token: OAuth2Token): ServiceState()
