/*
 * Picks one ordering from a fixed integer kind, so one Comparator class can serve views, int
 * arrays, timeline entries, products, requisitions, facets, strings, map entries and reflected
 * methods. Each call casts both arguments to the type its kind expects, so the wrong type throws
 * ClassCastException. Kinds with no branch (3 to 5, 19, 22, and any value below 0 or above 23)
 * throw IllegalArgumentException. Descending orders other than kind 0 are made by swapping the
 * arguments rather than negating a result.
 */
package comparators

import android.view.View

import androidx.core.view.ViewCompat

import com.sap.ariba.ibx.data.dto.filter.FacetRefinementItem
import com.sap.ariba.ibx.data.dto.filter.FacetType
import com.sap.ariba.ibx.data.dto.products.ProductItem
import com.sap.ariba.ibx.data.dto.products.SustainabilityItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.source.catalog.IndexedProduct

import java.lang.reflect.Method

import timeline.TimelineEntry

class SwitchComparator(val kind: Int) : Comparator<Any?> {

    override fun compare(o1: Any?, o2: Any?): Int = when (kind) {
        0 -> {
            val a1 = o1 as View
            val a2 = o2 as View
            val z1 = ViewCompat.getZ(a1)
            val z2 = ViewCompat.getZ(a2)
            // Larger Z comes first: for Z values 4 and 2 the result is -1, so raised views sort
            // ahead of lower ones.
            if (z1 > z2) -1 else if (z1 < z2) 1 else 0
        }
        1 -> {
            val a1 = o1 as IntArray
            val a2 = o2 as IntArray
            // Only the first element decides the order, so each array needs at least one element.
            a1[0] - a2[0]
        }
        2 -> {
            val a1 = o1 as TimelineEntry
            val a2 = o2 as TimelineEntry
            var value = 1

            // Compares the first five dateParts in turn, and the earliest part that differs
            // decides. For example, [2020, 5, …] against [2020, 7, …] stops at index 1 with -1.
            // Both arrays need at least five parts.
            for (i in 0..4) {
                val p1 = a1.dateParts[i]
                val p2 = a2.dateParts[i]

                if (p1 < p2) {
                    value = -1
                    break
                } else if (p1 > p2) {
                    value = 1
                    break
                }
            }

            value
        }
        6 -> {
            val v1 = o1 as View
            val v2 = o2 as View

           // Ascending by top edge, so views higher on screen come first.
           v1.top - v2.top
        }
        7 -> {
            (o1 as Comparable<Any>).compareTo(o2 as Comparable<Any>)
        }
        8 -> {
            val a1 = o1 as ProductItem
            val a2 = o2 as ProductItem
            // Kind 8 sorts titles A to Z ignoring case, and kind 9 below swaps the arguments to
            // sort Z to A.
            String.CASE_INSENSITIVE_ORDER.compare(a1.title, a2.title)
        }
        9 -> {
            val a1 = o1 as ProductItem
            val a2 = o2 as ProductItem
            String.CASE_INSENSITIVE_ORDER.compare(a2.title, a1.title)
        }
        10 -> {
            val a1 = o1 as ProductItem
            val a2 = o2 as ProductItem
            // compareValues ranks null below any value, so kind 10 puts missing prices first and
            // kind 11 puts them last.
            compareValues(a1.price, a2.price)
        }
        11 -> {
            val a1 = o1 as ProductItem
            val a2 = o2 as ProductItem
            compareValues(a2.price, a1.price)
        }
        12 -> {
            val a1 = o1 as IndexedProduct
            val a2 = o2 as IndexedProduct
            compareValues(a1.index, a2.index)
        }
        13 -> {
            val a1 = o1 as RequisitionItem
            val a2 = o2 as RequisitionItem
                // Arguments are swapped, so the most recently updated requisition comes first.
                compareValues(a2.timeUpdated, a1.timeUpdated)

        }
        14 -> {
            val a1 = o1 as RequisitionItem
            val a2 = o2 as RequisitionItem
            compareValues(a2.timeUpdated, a1.timeUpdated)
        }
        15 -> {
            val a1 = o1 as SustainabilityItem
            val a2 = o2 as SustainabilityItem
            compareValues(a1.type, a2.type)
        }
        16 -> {
            val a1 = o1 as String
            val a2 = o2 as String
            compareValues(a1, a2)
        }
        17 -> {
            val a1 = o1 as FacetRefinementItem
            val a2 = o2 as FacetRefinementItem
            // False sorts before true, so swapping the arguments puts selected refinements first.
            compareValues(a2.isSelected, a1.isSelected)
        }
        18 -> {
            val a1 = o1 as FacetType
            val a2 = o2 as FacetType

            // Only a facet named exactly "Price" moves ahead. All other facets tie, so a stable
            // sort keeps their order.
            val a1Selected = a1.name == "Price"
            val a2Selected = a2.name == "Price"

            compareValues(a2Selected, a1Selected)
        }
        20 -> {
            val a1 = o1 as Map.Entry<*, *>
            val a2 = o2 as Map.Entry<*, *>
            // Both entry values must be Int, and entries sort by value ascending.
            val v1 = a1.value as Int
            val v2 = a2.value as Int

            v1.compareTo(v2)
        }
        21 -> {
            val a1 = o1 as Method
            val a2 = o2 as Method
            val s1 = a1.name
            val s2 = a2.name
            // Sorting is by name alone, so overloads of the same method compare as equal.
            compareValues(s1, s2)
        }
        23 -> {
            var s1 = o1 as String
            var s2 = o2 as String

            // start_time and duration sort as empty strings
            s1 = if (s1 == "start_time" || s1 == "duration") "" else s1
            s2 = if (s2 == "start_time" || s2 == "duration") "" else s2

            // An empty string sorts before any non-empty one, so these two keys come first and tie
            // with each other.
            compareValues(s1, s2)
        }
        else -> throw IllegalArgumentException("No comparison of kind $kind")
    }
}
