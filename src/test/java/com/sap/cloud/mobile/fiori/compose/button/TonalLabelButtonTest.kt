/*
 * Renders a LabelButton through RightAccessoryConsumed4 for row index 2 and a given cell, clicks
 * it, then disables it through its own MutableState. The click must report the same index and cell
 * that were passed in, and after recomposition the button's node must be marked Disabled.
 */
package com.sap.cloud.mobile.fiori.compose.button

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.button.model.FioriButtonSemanticType
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellModel
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.LabelButton
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.RightAccessoryConsumed4
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TonalLabelButtonTest {
    @Test
    fun labelButtonReportsItsRowAndCellOnlyWhileEnabled() {
        // Declared as CellModel, so the equality check on the report compares against the same
        // instance passed in.
        val cell: CellModel = FioriObjectCellData(headline = "Office chairs")
        val reported = mutableListOf<Pair<Int, CellModel>>()
        val enabled = mutableStateOf(true)
        // The enabled state is passed to the button model itself, so flipping it later recomposes
        // the button without rebuilding the model.
        val button = LabelButton(
            label = "Approve", onClickWithIndex = { index, model -> reported += index to model },
            semanticType = FioriButtonSemanticType.Tint, enabled = enabled,
        )
        val activity = composeInActivity {
            // RightAccessoryConsumed4 returns a composable that is invoked right away, with the
            // row index 2 and the cell.
            FioriHorizonTheme(darkTheme = false) { RightAccessoryConsumed4(button, 2, cell)() }
        }
        // The merged texts are passed as the failure message, so a failure shows what was actually
        // rendered.
        assertTrue(activity.texts(merged = true).toString(), activity.texts(merged = true).contains("Approve"))
        val node = activity.semanticsNodes(merged = true).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // The click must come back with the row index and the cell given to
        // RightAccessoryConsumed4.
        assertEquals(listOf(2 to cell), reported)

        enabled.value = false
        idle()
        // The node keeps its click action after disabling, so the same lookup finds it; it must
        // then carry Disabled.
        val disabled = activity.semanticsNodes(merged = true).first { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertTrue(disabled.config.contains(SemanticsProperties.Disabled))
    }
}
