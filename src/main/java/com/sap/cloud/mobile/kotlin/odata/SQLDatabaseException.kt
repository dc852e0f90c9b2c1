package com.sap.cloud.mobile.kotlin.odata

/** Exception for an SQL Database Error. */
open class SQLDatabaseException : DataStorageException()
