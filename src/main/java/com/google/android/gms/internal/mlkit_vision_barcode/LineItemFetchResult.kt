package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * The combined outcome of the line-item fetches: SuccessResult with the data, or ValidationFailed
 * with every failure cause.
 */
abstract class LineItemFetchResult
