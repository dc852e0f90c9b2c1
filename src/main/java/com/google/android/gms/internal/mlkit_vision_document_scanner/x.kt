package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.DataValue
import odata.query.Entity
import odata.query.EntityCollection
import odata.support.StringUtils

/** The OData client's entity list helpers (not an ML Kit class): a function result as an entity list, a list as one. */
object x {
    @JvmStatic fun a(value: DataValue?): EntityCollection =
        value as? EntityCollection ?: throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.EntityValueList")

    @JvmStatic fun b(items: List<*>): EntityCollection =
        EntityCollection(items.size).also { list -> for (item in items) list.add(item as Entity) }
}
