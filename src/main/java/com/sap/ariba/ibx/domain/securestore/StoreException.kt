package com.sap.ariba.ibx.domain.securestore

/**
 * Sealed so that callers handle exactly the three kinds of store failure.
 */
sealed class StoreException(cause: Throwable) : Exception(cause)
