/*
 * Holds the list of ProtoBuf.Type that getType indexes into. The list is built from a
 * ProtoBuf.TypeTable, given directly, or left null by the empty constructor. The i2.d_2 overrides
 * give fixed answers: i returns the list for any non-negative time, and j reports 1.
 */
package metadata

import java.util.Collections
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.UninitializedMessageException

/**
 * Utility class for resolving types from a [ProtoBuf.TypeTable].
 */

class TypeTable : i2.d_2 {
    var types: List<ProtoBuf.Type>? = null

    constructor(table: ProtoBuf.TypeTable) {
        var typeList: List<ProtoBuf.Type> = table.c
        // When bit 0 of b is set, each type from index d onward is rebuilt with bit 2 of d set and
        // f true. For example, with d = 2 and four types, indexes 2 and 3 are rebuilt and 0 and 1
        // are kept.
        if (table.b and 1 == 1) {
            val firstNullable = table.d
            typeList = typeList.mapIndexed { index, type ->
                if (index >= firstNullable) {
                    // Rebuild the type with its nullable flag set.
                    ProtoBuf.Type.r(type).run {
                        d = d or 2
                        f = true
                        g()
                    }.also {
                        // If a rebuilt type fails a(), this throws UninitializedMessageException
                        // and construction is abandoned.
                        if (!it.a()) {
                            throw UninitializedMessageException()
                        }
                    }
                } else type
            }
        }

        types = typeList
    }



    constructor(types: List<ProtoBuf.Type>) {
        this.types = types
    }


    /**
     * Leaves types null, so getType then throws NullPointerException.
     */
    constructor()

    fun getType(index: Int): ProtoBuf.Type = types!![index]

    override fun b(time: Long): Int {
        if (time < 0L) {
            return 0
        }
        return -1
    }

    override fun g(index: Int): Long {
        p1.j.c(index == 0)
        return 0L
    }

    /**
     * A negative time gives an empty list; otherwise the list is returned as is, including null.
     */
    override fun i(time: Long): List<*>? {
        if (time >= 0L) {
            return types
        }
        return Collections.EMPTY_LIST
    }

    override fun j(): Int {
        return 1
    }
}
