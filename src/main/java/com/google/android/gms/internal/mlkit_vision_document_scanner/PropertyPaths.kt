package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.PropertyPath
import odata.query.PropertyPathCollection

/** The OData client's property path list helper (not an ML Kit class). */
object PropertyPaths {
    /** The paths as one collection, in list order. */
    @JvmStatic fun toCollection(paths: List<PropertyPath>): PropertyPathCollection =
        PropertyPathCollection(paths.size).also { collection -> for (path in paths) collection.add(path) }
}
