/*
 * Composes a chip group in a light theme and taps a chip through merged semantics. It checks how a
 * single-select group and a plain ChipListState update their selection. tap finds the chip by
 * content description, invokes its click and idles, so state changes land before the assertions.
 */
package com.sap.cloud.mobile.fiori.compose.chip

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.chip.ui.ChipListState
import com.sap.cloud.mobile.fiori.compose.chip.ui.FioriChip
import com.sap.cloud.mobile.fiori.compose.chip.ui.SingleSelectChipGroup
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import model.ChipInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriChipTest {
    /**
     * A fresh list on each call, so the two tests share no selection; chip 0 starts selected.
     */
    private fun chips() = mutableListOf(ChipInfo(0, "To approve", isSelected = true), ChipInfo(1, "My requisitions"))

    private fun androidx.activity.ComponentActivity.tap(description: String) {
        semanticsNodes(merged = true).first {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true &&
                it.config.getOrNull(SemanticsActions.OnClick) != null
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // Lets recomposition and pending work finish before the caller reads state.
        idle()
    }

    @Test
    fun singleSelectGroupMovesTheSelectionToTheTappedChip() {
        val group = SingleSelectChipGroup(chips())
        var reported: ChipInfo? = null
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) { FioriChip(group, { reported = it.selectedChip }) }
        }
        activity.tap("My requisitions")
        // The callback reports the chip that was tapped.
        assertEquals(1, reported!!.id)
        // Selecting chip 1 clears chip 0.
        assertEquals(listOf(false, true), group.chipData.map { it.selected })
    }

    @Test
    fun multiSelectGroupKeepsTheOtherSelection() {
        val group = ChipListState(chips())
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) { FioriChip(group, {}) }
        }
        activity.tap("My requisitions")
        // Without single-select, chip 0 keeps its selection alongside chip 1.
        assertEquals(listOf(true, true), group.chipData.map { it.selected })
    }
}
