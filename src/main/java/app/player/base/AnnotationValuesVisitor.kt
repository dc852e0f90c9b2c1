package app.player.base

import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.constants.ClassLiteralValue

/**
 * Receives the elements of an annotation's array argument: H0 a nested annotation, l0 an enum
 * entry, Y0 a class literal, g0 a plain value, m the end of the array.
 */
interface AnnotationValuesVisitor {
    fun H0(classId: ClassId?): KotlinJvmBinaryClass.AnnotationArgumentVisitor?
    fun l0(classId: ClassId?, name: Name?)
    fun Y0(value: ClassLiteralValue?)
    fun g0(value: Any?)
    fun m()
}
