package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

/** Kotlin's range clamps (coerceIn) under the short names the screens call them by. */
object x3_2 {
    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun b(value: Double, min: Double, max: Double): Double = value.coerceIn(min, max)

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun c(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    /** [value] kept within [min]..[max]. */
    @JvmStatic
    fun d(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)

    /** [value] kept within [range]. */
    @JvmStatic
    fun <T : Comparable<T>> g(value: T, range: ClosedFloatingPointRange<T>): T = value.coerceIn(range)
}
