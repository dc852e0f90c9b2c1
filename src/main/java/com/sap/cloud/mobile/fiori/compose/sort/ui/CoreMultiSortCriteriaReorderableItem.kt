/*
 * Content for one reorderable row: it folds the isTopItem flag into change bits and returns Unit
 * early when the composer allows skipping. Otherwise it fetches the row's state and a pressed flag
 * from composer groups, then throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.O_2
import androidx.compose.runtime.m_2
import androidx.compose.runtime.mutableStateOf
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ComposeGroups

/**
 * Argument order is fixed: BoxScope, isTopItem Boolean, Composer, then the changed flags as a Number.
 */
internal class CoreMultiSortCriteriaReorderableItem : (Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val idx = p1 as BoxScope
        val isTopItem = p2 as Boolean
        val composer = p3 as Composer
        val changed = (p4 as Number).toInt()
        val impl = composer as m_2
        // Bits 4–6 (mask 0x70) describe isTopItem; if they are clear, g(isTopItem) adds 32 or 16.
        // The mask 0x2d1 then drops bit 5, so changed 128 with g false gives 144 and may skip,
        // while g true gives 128 and does not.
        val dirty = (if ((changed and 0x70) == 0) {
            changed or (if (impl.g(isTopItem)) 32 else 16)
        } else {
            changed
        }) and 0x2d1
        // Nothing changed: skip the item if the composer allows it
        if (dirty == 144) {
            if (impl.B()) {
                impl.P()
                return Unit
            }
        }
        impl.V(-182365028)
        val current = impl.L()
        val empty: O_2 = androidx.compose.runtime.h_2.a
        if (current === empty) {
            throw NullPointerException()
        }
        val itemState = current as MutableState<*>
        var remembered = ComposeGroups.nextGroupRememberedValue(-182364873, impl, false)
        // A new mutableStateOf(false) is created only when the value read matches the one held in
        // h_2.a.
        if (remembered === empty) {
            remembered = mutableStateOf(false)
            impl.f0(remembered)
        }
        val pressedState = remembered as MutableState<*>
        impl.p(false)
        impl.V(-182364768)
        throw NullPointerException()
    }
}
