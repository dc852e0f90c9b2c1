package app.types

import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * A value that has a Kotlin type.
 */
interface TypedValue {
    fun getType(): KotlinType
}
