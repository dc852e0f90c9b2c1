package com.google.android.gms.internal.mlkit_vision_document_scanner

/** Kotlin's `compareValues` (nulls first), under its obfuscated name, as the merged comparators call it. */
object D6_2 {
    @JvmStatic
    fun <T : Comparable<*>> a(a: T?, b: T?): Int = compareValues(a, b)
}
