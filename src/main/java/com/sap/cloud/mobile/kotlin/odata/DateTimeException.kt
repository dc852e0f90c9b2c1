package com.sap.cloud.mobile.kotlin.odata

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase

/** Exception for a date time instant or interval that is out of range. */
open class DateTimeException : ExceptionBase()
