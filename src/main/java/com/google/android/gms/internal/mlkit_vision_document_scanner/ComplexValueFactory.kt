package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.ComplexType
import odata.query.ComplexValue2

/** The OData client's complex value factory (not an ML Kit class). */
object ComplexValueFactory {
    /**
     * A new, non-nested complex value of the type: an instance of the type's generated class when
     * the type has a factory, else a plain ComplexValue2.
     */
    @JvmStatic fun create(type: ComplexType): ComplexValue2 = type.factory?.create() as ComplexValue2? ?: ComplexValue2(false, type, null)
}
