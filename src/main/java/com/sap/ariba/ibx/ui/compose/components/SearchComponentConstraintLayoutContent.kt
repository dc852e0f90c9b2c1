/*
 * Emits the search bar's constraint layout content: four refs come from the scoper, three icons go
 * through d_2.h and a label through SimpleText, each placed by k_2.a with a ref and a
 * SearchComponentConstrain object. The search icon and the search field both call onSearch, the
 * clear icon onClear and the cancel icon onCancel, each via its own wrapper. Handlers and
 * constraints are reused unless a bit test on changed or an f check on a ref fires, or L returned
 * the h_2.a object.
 */
package com.sap.ariba.ibx.ui.compose.components

import androidx.compose.material3.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.m_2
import androidx.compose.ui.n_2
import androidx.constraintlayout.compose.b_2
import androidx.constraintlayout.compose.k_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.S6_2
import com.google.android.gms.internal.mlkit_vision_document_scanner.a7_2
import com.sap.ariba.ibx.ui.compose.SimpleText
import com.sap.cloud.mobile.fiori.compose.theme.j

class SearchComponentConstraintLayoutContent(
    private val scoper: k_2,
    onHelpersChanged: () -> Unit,
    private val changed: Int,
    private val onSearch: () -> Unit,
    private val onClear: () -> Unit,
    private val onCancel: () -> Unit
) : (Composer, Int) -> Unit {
    /**
     * Example: changedFlags 2 gives (2 and 0xb) xor 2 = 0, so skipping depends on B();
     * changedFlags 3 gives 1 and the content is rebuilt.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        // Skip when the inputs did not change and the composer allows skipping
        if ((changedFlags and 0xb xor 2) == 0 && (composer as m_2).B()) {
            composer.P()
        } else {
            // scoper.d() runs before refs are read, and the four refs.b() calls are assigned in
            // the order top, search field, cancel action, clear icon.
            scoper.d()
            val composerImpl = composer as m_2
            composerImpl.V(1606593256)
            val refs = scoper.c().b as k_2
            val topRef = refs.b()
            val searchFieldRef = refs.b()
            val cancelActionRef = refs.b()
            val clearIconRef = refs.b()
            val modifier = n_2.a

            val searchIconModifier = k_2.a(modifier, topRef, SearchComponentConstrainToTop)
            composerImpl.V(-1887832152)
            // Kept in a val because the search field handler below tests it too. Example: changed
            // 4 gives 4 and 0xe = 4, a rebuild; changed 6 gives 6, so the stored handler stays.
            val searchChanged = changed and 0xe
            var searchAction = composerImpl.L()
            val empty = androidx.compose.runtime.h_2.a
            // Remembered handlers are recreated only when their action changed
            if (searchChanged == 4 || searchAction === empty) {
                searchAction = SearchComponentSearchIconAction(onSearch)
                composerImpl.f0(searchAction)
            }
            composerImpl.p(false)
            d_2.h(
                searchAction as () -> Unit,
                searchIconModifier,
                false,
                null,
                null,
                SearchViewIcons.searchIcon,
                composerImpl,
                196608,
                28
            )

            val clearIconModifier = k_2.a(modifier, clearIconRef, SearchComponentConstrainToBottom)
            composerImpl.V(-1887817011)
            // Changed 0x100 gives 256 and rebuilds the clear handler; 0x180 gives 384 and keeps
            // it.
            val clearChanged = (changed and 0x380) == 256
            var clearAction = composerImpl.L()
            if (clearChanged || clearAction === empty) {
                clearAction = SearchComponentClearIconAction(onClear)
                composerImpl.f0(clearAction)
            }
            composerImpl.p(false)
            d_2.h(
                clearAction as () -> Unit,
                clearIconModifier,
                false,
                null,
                null,
                SearchViewIcons.clearIcon,
                composerImpl,
                196608,
                28
            )

            composerImpl.V(-1887803636)
            // This constraint is built from clearIconRef, so it follows f on that ref, not the
            // changed mask.
            val clearIconRefChanged = composerImpl.f(clearIconRef)
            var cancelConstraint = composerImpl.L()
            if (clearIconRefChanged || cancelConstraint === empty) {
                cancelConstraint = SearchComponentConstrainToRef(clearIconRef)
                composerImpl.f0(cancelConstraint)
            }
            composerImpl.p(false)
            val cancelActionModifier =
                k_2.a(modifier, cancelActionRef, cancelConstraint as (b_2) -> Unit)
            composerImpl.V(-1887801075)
            // Changed 0x20 gives 32, a rebuild; 0x60 gives 96, none.
            val cancelChanged = (changed and 0x70) == 32
            var cancelAction = composerImpl.L()
            if (cancelChanged || cancelAction === empty) {
                cancelAction = SearchComponentCancelAction(onCancel)
                composerImpl.f0(cancelAction)
            }
            composerImpl.p(false)
            d_2.h(
                cancelAction as () -> Unit,
                cancelActionModifier,
                false,
                null,
                null,
                SearchViewIcons.cancelIcon,
                composerImpl,
                196608,
                28
            )

            composerImpl.V(-1887787076)
            // Using or rather than || runs f on both refs every pass; a change to either rebuilds
            // the constraint that ties the search field to both.
            val refsChanged = composerImpl.f(topRef) or composerImpl.f(cancelActionRef)
            var searchFieldConstraint = composerImpl.L()
            if (refsChanged || searchFieldConstraint === empty) {
                searchFieldConstraint = SearchComponentConstrainStartEnd(topRef, cancelActionRef)
                composerImpl.f0(searchFieldConstraint)
            }
            composerImpl.p(false)
            val paddedModifier = androidx.compose.foundation.layout.b_2.K(
                k_2.a(modifier, searchFieldRef, searchFieldConstraint as (b_2) -> Unit),
                S6_2.a(composerImpl, 2131166874),
                0f,
                0f,
                0f,
                14
            )
            composerImpl.V(-1887774840)
            var searchFieldAction = composerImpl.L()
            if (searchChanged == 4 || searchFieldAction === empty) {
                searchFieldAction = SearchComponentSearchFieldAction(onSearch)
                composerImpl.f0(searchFieldAction)
            }
            composerImpl.p(false)
            // d_2.l gets the padded modifier and the search field handler, so the label reaches
            // onSearch through its modifier.
            val searchFieldModifier = androidx.compose.foundation.d_2.l(
                paddedModifier,
                false,
                null,
                null,
                searchFieldAction as () -> Unit,
                7
            )
            val text = a7_2.c(composerImpl, 2132018606)
            val textStyle = j.c(composerImpl).j1
            SimpleText(0, 0, j.c(composerImpl).r, composerImpl, searchFieldModifier, textStyle, text)
            // Pairs with V(1606593256) at the top of this branch; every inner V already has its
            // own p(false), so any new early exit must keep pairs balanced.
            composerImpl.p(false)
        }
    }
}
