package com.sap.ariba.ibx.domain.securestore

/**
 * Thrown when an EncryptionError occurs during a store access.
 */
class StoreHandlingFailure(cause: Throwable) : StoreException(cause)
