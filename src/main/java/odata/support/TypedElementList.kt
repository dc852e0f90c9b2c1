package odata.support

import odata.query.DataDouble
import odata.query.Int32Value
import odata.query.StringValue
import odata.query.ValueCollection

/**
 * Kind 0 holds doubles, kind 1 ints, and anything else strings. Elements are stored wrapped and
 * exposed unwrapped.
 */
class TypedElementList : WrappedList {
    val kind: Int

    constructor(list: ValueCollection, kind: Int) : super(list) {
        this.kind = kind
    }

    override fun toExternal(element: Any?): Any? {
        return when(kind) {
            0 -> DataDouble.unwrap(element)
            1 -> Int32Value.unwrap(element)
            else -> StringValue.unwrap(element)
        }
    }

    /**
     * A null element or one of the wrong type fails the cast instead of being stored.
     */
    override fun toInternal(element: Any?): Any? {
        return when(kind) {
            0 -> DataDouble.of((element as Number).toDouble())
            1 -> Int32Value.of((element as Number).toInt())
            else -> StringValue.of(element as String)
        }
    }

    /**
     * Elements of the wrong type are rejected before any search. For example, contains(1) on a
     * kind 0 list is false even when 1.0 is stored.
     */
    override fun contains(element: Any?): Boolean {
        return when(kind) {
            0 -> if (element !is Double) false else super.contains(element.toDouble())
            1 -> if (element !is Int) false else super.contains(element.toInt())
            else -> if (element !is String) false else super.contains(element as String?)
        }
    }

    override fun indexOf(element: Any?): Int {
        return when(kind) {
            0 -> if (element !is Double) -1 else super.indexOf(element.toDouble())
            1 -> if (element !is Int) -1 else super.indexOf(element.toInt())
            else -> if (element !is String) -1 else super.indexOf(element as String?)
        }
    }

    override fun lastIndexOf(element: Any?): Int {
        return when(kind) {
            0 -> if (element !is Double) -1 else super.lastIndexOf(element.toDouble())
            1 -> if (element !is Int) -1 else super.lastIndexOf(element.toInt())
            else -> if (element !is String) -1 else super.lastIndexOf(element as String?)
        }
    }

    override fun remove(element: Any?): Boolean {
        return when(kind) {
            0 -> if (element !is Double) false else super.remove(element.toDouble())
            1 -> if (element == null || element is Int) super.remove(element as Int?) else false
            else -> if (element !is String) false else super.remove(element as String?)
        }
    }
}
