package com.sap.cloud.mobile.foundation.authentication

/**
 * Marks the requests that fetch or refresh an OAuth token, so that the bearer token interceptor
 * sends them without a token of their own.
 */
class TokenRequestTag
