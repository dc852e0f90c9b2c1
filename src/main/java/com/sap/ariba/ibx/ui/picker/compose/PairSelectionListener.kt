package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

// Stores the index of the first item whose value matches the picked one, or -1.
internal class PairSelectionListener(
    val itemsState: MutableState<List<Pair<String, Int>>>,
    val selectedIndex: MutableIntState
) : (Pair<String, Int>) -> Unit {
    override fun invoke(pair: Pair<String, Int>) {
        var i = -1
        for (item in itemsState.value) {
            i++
            if (item.second == pair.second) {
                selectedIndex.intValue = i
                return
            }
        }
        selectedIndex.intValue = -1
    }
}
