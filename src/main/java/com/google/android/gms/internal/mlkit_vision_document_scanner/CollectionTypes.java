package com.google.android.gms.internal.mlkit_vision_document_scanner;

import odata.query.EdmTypeDescriptor;

/**
 * The OData client's collection type factory (not an ML Kit class): a collection descriptor with
 * the given code (46 to 51) and item type.
 */
public final class CollectionTypes {
    private CollectionTypes() {
    }

    public static EdmTypeDescriptor of(int code, EdmTypeDescriptor itemType) {
        EdmTypeDescriptor type = new EdmTypeDescriptor();
        type.name = "Collection(" + itemType.getName() + ")";
        type.code = code;
        type.itemType = itemType;
        return type;
    }

    /** A list (code 46) of the item type. */
    public static EdmTypeDescriptor listOf(EdmTypeDescriptor itemType) {
        return of(46, itemType);
    }
}
