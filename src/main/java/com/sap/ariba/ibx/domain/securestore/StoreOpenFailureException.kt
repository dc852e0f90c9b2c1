package com.sap.ariba.ibx.domain.securestore

/**
 * Thrown when the secure store cannot be opened; it keeps the original cause.
 */
class StoreOpenFailureException(cause: Throwable) : StoreException(cause)
