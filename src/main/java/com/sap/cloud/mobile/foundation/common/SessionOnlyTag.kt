package com.sap.cloud.mobile.foundation.common

/** Request tag (keyed by this class) of a logout call that ends only the server session, not the user's sign-in. */
class SessionOnlyTag
