package com.sap.cloud.mobile.fiori.compose.objectcell.model

import com.sap.cloud.mobile.fiori.compose.common.FioriImage

/**
 * Both type fields are fixed for every header; only avatar and text vary.
 */
class ObjectCellHeader (
    val avatarImage: FioriImage,
    val headline: String?,
    val subheadline: String? = null,
    val footnote: String? = null
) {
    val cellType: CellType = CellType.OBJECT
    val attributeType: AttributeType = AttributeType.Neutral

    /** The avatar's image, under the name the collection view reads. */
    val image: FioriImage get() = avatarImage

    /** The attribute's semantic, which colours the cell's footnote in the collection view. */
    val status: AttributeType get() = attributeType

}
