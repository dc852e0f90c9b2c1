package app.ui.model

import com.google.android.gms.internal.mlkit_vision_document_scanner.C6_2

/**
 * Equality and hashing of this row depend on how the param type defines equals.
 */
data class DescriptionRowWithParams(
    val param: C6_2
) : CardItem()
