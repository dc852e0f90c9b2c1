package com.sap.cloud.mobile.foundation.securestore

/** A failure of a secure store: the base of the store's exceptions. */
open class SecureStoreException(message: String, cause: Throwable? = null) : RuntimeException(message, cause)

/** The database was never opened, or its file is gone. */
class FileMissingException(message: String) : SecureStoreException(message)

/** The database was opened and then closed. */
class FileClosedException(message: String) : SecureStoreException(message)

/** A transaction could not be committed. */
class TransactionFailureException(message: String, cause: Throwable? = null) : SecureStoreException(message, cause)

/** The database refused a statement or query. */
class BackingStoreException(message: String, cause: Throwable? = null) : SecureStoreException(message, cause)

/** The database could not be opened with the given key. */
class OpenFailureException(message: String, cause: Throwable? = null) : SecureStoreException(message, cause)

/** A value could not be stored or read back as its type. */
class TypeConversionException(message: String, cause: Throwable? = null) : SecureStoreException(message, cause)
