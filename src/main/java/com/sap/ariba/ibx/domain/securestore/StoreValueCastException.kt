package com.sap.ariba.ibx.domain.securestore

/**
 * Thrown when a stored value cannot be converted to the requested type.
 */
class StoreValueCastException(cause: Throwable) : StoreException(cause)
