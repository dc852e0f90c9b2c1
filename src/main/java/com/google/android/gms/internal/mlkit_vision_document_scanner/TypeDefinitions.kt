package com.google.android.gms.internal.mlkit_vision_document_scanner

import odata.query.EdmTypeDescriptor
import odata.query.EnumType
import odata.query.SimpleType

/** The OData client's type definition helper (not an ML Kit class). */
object TypeDefinitions {
    /** The enum type a type definition stands on, through its base chain; EnumType.UNDEFINED if none. */
    @JvmStatic fun enumBase(type: SimpleType): EnumType {
        var base: EdmTypeDescriptor? = type.baseType
        while (base != null) {
            if (base is EnumType) return base
            base = if (base is SimpleType) base.baseType else null
        }
        return EnumType.UNDEFINED
    }
}
