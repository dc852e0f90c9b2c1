/*
 * Item callbacks for a lazy list: a default that maps every argument to null, key and type
 * functions that read an Int and then throw, and a content function that may skip the item before
 * throwing.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.lazy.b_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2

object CoreMultiSortCriteriaLazyItemsDefault : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = null
}

class CoreMultiSortCriteriaLazyItemsKey : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as Number).toInt()
        throw NullPointerException()
    }
}

class CoreMultiSortCriteriaLazyItemsType : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        (p1 as Number).toInt()
        throw NullPointerException()
    }
}

class CoreMultiSortCriteriaLazyItemsContent : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val itemScope = p1 as b_2
        val index = (p2 as Number).toInt()
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        // Bits 1–2 (mask 6) describe itemScope; only when both are clear does f(itemScope) add 4
        // if true, else 2.
        val dirty = if ((changed and 6) == 0) {
            (if ((composer as m_2).f(itemScope)) 4 else 2) or changed
        } else {
            changed
        }
        // Bits 4–5 (mask 0x30) describe index in the same way. For example, changed 128 with f and
        // d false gives 130 and then 146, and 146 and 0x93 is 146, so skipping is possible;
        // changed 0 gives 18 and never skips.
        val flags = if ((changed and 0x30) == 0) {
            dirty or (if ((composer as m_2).d(index)) 32 else 16)
        } else {
            dirty
        }
        // Nothing changed: skip the item if the composer allows it
        if ((flags and 0x93) == 146) {
            val impl = composer as m_2
            if (impl.B()) {
                impl.P()
                return Unit
            }
        }
        throw NullPointerException()
    }
}
