/*
 * Fields for an object header. The thumbnail, labels and status default to null, while the tags
 * and the one-parameter description must be supplied.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import com.google.android.gms.internal.mlkit_vision_common.ProductImage

data class ObjectHeaderData(
    val title: String,
    val subtitle: String,
    val thumbnailImage: ProductImage? = null,
    val tags: List<TagData>,
    val labels: List<String>? = null,
    val description: TextWithOneParamResource,
    val status: TextResource? = null
)
