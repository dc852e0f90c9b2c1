/*
 * Resolves indexes into a string table and a qualified-name table. Each name record points at its
 * string through d and at a parent record through c. collectNameParts follows that chain to the
 * root and sorts each name into package parts or class parts by the record's kind.
 * getQualifiedName joins these as a/b/Outer.Inner, and isLocalName reports whether any link in the
 * chain was of the local kind.
 */
package metadata

import java.util.LinkedList
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf

class NameResolverImpl(
    val strings: ProtoBuf.StringTable,
    val qualifiedNames: ProtoBuf.QualifiedNameTable
) : NameResolver {
    override fun getString(index: Int): String =
        strings.b.get(index) as String

    override fun getQualifiedName(index: Int): String {
        val (parts, classNameParts) = collectNameParts(index)
        val className = classNameParts.joinToString(".")
        // With no package parts the result is just the class name, e.g. "Outer.Inner"; otherwise
        // it is e.g. "a/b/Outer.Inner".
        return if (parts.isEmpty()) className else parts.joinToString("/") + "/" + className
    }

    override fun isLocalName(index: Int): Boolean =
        collectNameParts(index).third

    fun collectNameParts(index: Int): Triple<List<String>, List<String>, Boolean> {
        val parts = LinkedList<String>()
        val className = LinkedList<String>()
        var local = false
        var index2 = index
        // A parent index of -1 ends the walk. Records come from innermost to outermost, so
        // addFirst leaves the outermost name first.
        while (index2 != -1) {
            val record = this.qualifiedNames.b.get(index2) as ProtoBuf.QualifiedNameTable.QualifiedName
            val string = strings.b.get(record.d) as String
            // Ordinal 0 adds a class name and 1 a package part. Ordinal 2 adds a class name and
            // also marks the result local. Any other ordinal adds nothing, but the walk still
            // moves to the parent.
            when (record.e!!.ordinal) {
                0 -> className.addFirst(string)
                1 -> parts.addFirst(string)
                2 -> {
                    className.addFirst(string)
                    local = true
                }
            }
            index2 = record.c
        }
        return Triple(parts, className, local)
    }
}
