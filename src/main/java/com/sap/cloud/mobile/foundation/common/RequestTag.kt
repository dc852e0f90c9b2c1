package com.sap.cloud.mobile.foundation.common

/**
 * Marks a request the SDK sends itself (see [newRealCall]): authentication interceptors such as the
 * SAML one let tagged requests pass without starting a sign-in.
 */
class RequestTag(val id: Int, val flags: Byte = 0)
