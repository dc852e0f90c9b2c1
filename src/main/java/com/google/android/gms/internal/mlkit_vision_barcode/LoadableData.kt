package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * A value of a screen's state that may not have loaded yet: EmptyState or LineItemData.
 */
interface LoadableData
