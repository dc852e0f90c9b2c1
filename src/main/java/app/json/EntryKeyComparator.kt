/*
 * Compares two JsonEntry values by their keys, each key converted with StringValues.of and then
 * StringValues.valueOf before compareTo.
 */
package app.json

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import odata.support.ValueComparator

/** Orders object entries by their keys. */
internal class EntryKeyComparator : ValueComparator() {

    override fun compare(v1: Any, v2: Any): Int {
        // If either argument is not a JsonEntry, this cast throws ClassCastException.
        val e1 = v1 as JsonEntry
        val e2 = v2 as JsonEntry
        val leftValue = StringValues.of(e1.key)
        val rightValue = StringValues.of(e2.key)
        val left = StringValues.valueOf(leftValue)
        val right = StringValues.valueOf(rightValue)
        return left.compareTo(right)
    }
}
