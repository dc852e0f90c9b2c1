/*
 * Renders FioriObjectCell in the light theme and checks it through the semantics tree. The show
 * helper builds a cell with fixed texts and an Approved status, varying only whether it is
 * clickable and swipeable, and counts onClick calls in clicks. The shared check looks for all four
 * texts and fires the first click action found, expecting exactly one call. A separate case reads
 * the title's text layout to compare its line limit with and without multi-line titles.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellStatusData
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriObjectCell
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriObjectCellTest {
    /**
     * Counts onClick calls; it starts at 0 in each test because JUnit builds a new instance per
     * test.
     */
    private var clicks = 0

    private fun show(clickable: Boolean, swipeable: Boolean = false) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            FioriObjectCell(
                cellData = FioriObjectCellData(
                    headline = "Office chairs", subheadline = "PR1234", footnote = "Due 20 Dec",
                    description = null, tags = emptyList(), cellClickable = clickable, cellSwipeable = swipeable,
                    status = FioriObjectCellStatusData("Approved"), enabled = true,
                    displayReadIndicator = mutableStateOf(false), displayProcess = mutableStateOf(false),
                    displaySelectBox = mutableStateOf(false), selected = mutableStateOf(false), cellType = CellType.OBJECT,
                ),
                onClick = { clicks++ },
            )
        }
    }

    @Test
    fun showsItsTextsAndStatusAndHandlesAClick() {
        checkTextsAndClick(show(clickable = true))
    }

    @Test
    fun swipeableCellShowsItsContentOverItsSwipeActions() {
        checkTextsAndClick(show(clickable = true, swipeable = true))
    }

    private fun checkTextsAndClick(activity: androidx.activity.ComponentActivity) {
        val texts = activity.texts()
        // containsAll ignores order and any further texts; the list is printed on failure.
        assertTrue(texts.toString(), texts.containsAll(listOf("Office chairs", "PR1234", "Due 20 Dec", "Approved")))
        // Fires the first node offering a click, which must be the cell itself for clicks to reach
        // 1.
        activity.semanticsNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, clicks)
    }

    @Test
    fun cellThatIsNotClickableOffersNoClick() {
        val activity = show(clickable = false)
        // No node anywhere may offer a click, so neither the cell nor anything inside it takes
        // taps.
        assertTrue(activity.semanticsNodes().none { it.config.getOrNull(SemanticsActions.OnClick) != null })
    }

    @Test
    fun multiLineTitleIsNotHeldToTheHeadlineLineLimit() {
        val title = "Ergonomic office chair with adjustable armrests and lumbar support"
        fun titleMaxLines(allowMultiLineTitle: Boolean): Int {
            val activity = composeInActivity {
                FioriHorizonTheme(darkTheme = false) {
                    FioriObjectCell(cellData = FioriObjectCellData(title, allowMultiLineTitle, mutableStateOf(false)))
                }
            }
            val layouts = mutableListOf<TextLayoutResult>()
            // GetTextLayoutResult appends the title's current layout to the list; single fails
            // unless exactly one layout was given.
            activity.semanticsNodes().first { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == title } == true }
                .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            return layouts.single().layoutInput.maxLines
        }
        // Any finite headline limit passes here, since 10 only bounds it from above; an unlimited
        // title reports Int.MAX_VALUE, the Compose default for no line limit.
        assertTrue(titleMaxLines(allowMultiLineTitle = false) < 10)
        assertEquals(Int.MAX_VALUE, titleMaxLines(allowMultiLineTitle = true))
    }
}
