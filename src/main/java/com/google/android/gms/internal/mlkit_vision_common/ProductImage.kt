package com.google.android.gms.internal.mlkit_vision_common

/**
 * The image of a product, named by the product's id; cards and headers load their thumbnail from it.
 */
data class ProductImage(val id: String)
