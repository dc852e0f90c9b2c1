/*
 * Presents a ValueCollection as a list of one plain element type chosen by kind: 0 for Double, 1
 * for Int, any other value for String. Reads pass stored values outward through
 * DataDoubles.valueOf, Int32Values.valueOf or StringValue.unwrap. Writes wrap values with the
 * matching "of" call.
 */
package odata.support

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values
import com.google.android.gms.internal.mlkit_vision_document_scanner.DataDoubles
import odata.query.StringValue
import odata.query.ValueCollection

class TypedElementList<T> : WrappedList<T> {
    val kind: Int

    constructor(list: ValueCollection, kind: Int) : super(list) {
        this.kind = kind
    }

    override fun toExternal(element: Any?): Any? {
        return when(kind) {
            0 -> DataDoubles.valueOf(element)
            1 -> Int32Values.valueOf(element)
            else -> StringValue.unwrap(element)
        }
    }

    /**
     * The casts are unchecked, so a null or a value of the wrong type makes them throw while
     * adding or setting.
     */
    override fun toInternal(element: Any?): Any? {
        return when(kind) {
            0 -> DataDoubles.of((element as Number).toDouble())
            1 -> Int32Values.of((element as Number).toInt())
            else -> StringValue.of(element as String)
        }
    }

    /**
     * A value of another type is answered at once without a search. Otherwise the inherited search
     * compares against the elements as get returns them.
     */
    override fun contains(element: T): Boolean {
        return when(kind) {
            0 -> if (element !is Double) false else super.contains(element)
            1 -> if (element !is Int) false else super.contains(element)
            else -> if (element !is String) false else super.contains(element)
        }
    }

    override fun indexOf(element: T): Int {
        return when(kind) {
            0 -> if (element !is Double) -1 else super.indexOf(element)
            1 -> if (element !is Int) -1 else super.indexOf(element)
            else -> if (element !is String) -1 else super.indexOf(element)
        }
    }

    override fun lastIndexOf(element: T): Int {
        return when(kind) {
            0 -> if (element !is Double) -1 else super.lastIndexOf(element)
            1 -> if (element !is Int) -1 else super.lastIndexOf(element)
            else -> if (element !is String) -1 else super.lastIndexOf(element)
        }
    }

    override fun remove(element: T): Boolean {
        return when(kind) {
            0 -> if (element !is Double) false else super.remove(element)
            // Unlike the other kinds and methods, an Int list also passes null on to the inherited
            // removal.
            1 -> if (element == null || element is Int) super.remove(element) else false
            else -> if (element !is String) false else super.remove(element)
        }
    }
}
