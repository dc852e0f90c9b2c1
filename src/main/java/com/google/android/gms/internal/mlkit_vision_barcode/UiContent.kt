package com.google.android.gms.internal.mlkit_vision_barcode

/**
 * What a screen's UI state shows: NoChangeState until the store first emits, then a ContentState.
 */
interface UiContent
