package com.sap.cloud.mobile.kotlin.odata.csdl

import com.sap.cloud.mobile.kotlin.odata.DataSchemaException

/** OData CSDL Exception Base Class.*/
open class CsdlException : DataSchemaException() {
    /**
     * Default code 0; CsdlException is also caught by DataSchemaException handlers.
     */
    companion object {
        const val defaultCode = 0
    }
}
