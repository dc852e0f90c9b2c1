package com.sap.cloud.mobile.kotlin.odata.atom

import com.sap.cloud.mobile.kotlin.odata.DataFormatException

/** Atom Exception Base Class */
open class AtomException : DataFormatException()
