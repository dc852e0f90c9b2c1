package com.google.android.gms.internal.mlkit_vision_document_scanner;

import odata.query.EdmTypeDescriptor;

/**
 * The OData client's collection type factory (not an ML Kit class): a collection descriptor with
 * the given code (46 to 51) and item type.
 */
public final class o_2 {
    private o_2() {
    }

    public static EdmTypeDescriptor c(int code, EdmTypeDescriptor itemType) {
        EdmTypeDescriptor type = new EdmTypeDescriptor();
        type.name = "Collection(" + itemType.getName() + ")";
        type.code = code;
        type.itemType = itemType;
        return type;
    }

    /** A list (code 46) of the item type. */
    public static EdmTypeDescriptor b(EdmTypeDescriptor itemType) {
        return c(46, itemType);
    }
}
