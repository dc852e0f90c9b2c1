/*
 * Extension functions that read extension values from an extendable protobuf message.
 * getExtensionOrNull returns k(extension) when l(extension) is true and null otherwise.
 * getRepeatedExtension looks up the extension's descriptor in the message's field map and returns
 * one element, passed through extension.a, or null when the index is not below the stored list's
 * size.
 */
package metadata

import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite
import kotlin.reflect.jvm.internal.impl.protobuf.m_2

public fun <MessageType : GeneratedMessageLite.ExtendableMessage<MessageType, *>, Value : Any> MessageType.getExtensionOrNull(
    extension: m_2<MessageType, Value>
): Value? {
    if (l(extension)) {
        return k(extension)
    }
    return null
}

fun <MessageType : GeneratedMessageLite.ExtendableMessage<MessageType, *>, Value : Any> MessageType.getRepeatedExtension(
    extension: m_2<MessageType, List<Value>>,
    index: Int
): Value? {
    o(extension)
    val extensions = this.a
    val descriptor = extension.d
    // The descriptor's c flag must be true, otherwise this throws IllegalArgumentException.
    if (!descriptor.c) {
        throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
    }
    val fields = extensions.a
    val values = fields.get(descriptor)
    // A missing entry counts as size 0, so the result is null. With 2 stored values, index 0 and 1
    // return elements and index 2 returns null. A negative index passes this check and then fails
    // in the list lookup.
    if (index < (if (values == null) 0 else (values as List<*>).size)) {
        o(extension)
        if (!descriptor.c) {
            throw IllegalArgumentException("getRepeatedField() can only be called on repeated fields.")
        }
        // Repeats the checks and the lookup before reading the element.
        val repeated = fields.get(descriptor) ?: throw IndexOutOfBoundsException()
        @Suppress("UNCHECKED_CAST")
        return extension.a((repeated as List<*>)[index]) as Value?
    }
    return null
}
