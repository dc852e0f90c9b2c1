package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.PropertyPath
import odata.query.PropertyPathCollection

/** The OData client's property path list helper (not an ML Kit class). */
object PropertyPaths {
    /** The paths as one collection, in list order. */
    @JvmStatic fun a(paths: List<PropertyPath>): PropertyPathCollection =
        PropertyPathCollection(paths.size).also { collection -> for (path in paths) collection.add(path) }
}

/**
 * PropertyPaths under the name the remote services call it by (a class named O_2 would clash with
 * o_2 in this package on a case-insensitive file system).
 */
val O_2: PropertyPaths get() = PropertyPaths
