package com.sap.cloud.mobile.foundation.common

/** Tags the request with which the CSRF interceptor fetches a new token. */
class CsrfFetchTag
