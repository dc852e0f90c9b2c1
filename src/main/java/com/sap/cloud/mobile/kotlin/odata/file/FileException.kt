package com.sap.cloud.mobile.kotlin.odata.file

import com.sap.cloud.mobile.kotlin.odata.DataStorageException

/** FileException is the base class for file errors. */
open class FileException : DataStorageException()
