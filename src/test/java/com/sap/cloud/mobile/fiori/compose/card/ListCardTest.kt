/*
 * Composes a list card with two cells and a header action, then checks its texts. It also checks
 * that the cell button, the cell and the header button each run only their own lambda. Clickables
 * are found by the texts in their subtree, and actions records each lambda as it runs, in order.
 */
package com.sap.cloud.mobile.fiori.compose.card

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellAction
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatus
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode
import com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard.ListCard
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListCardTest {
    /**
     * Fresh for each test, since JUnit makes a new instance per test.
     */
    private val actions = mutableListOf<String>()

    /**
     * Every cell gets a subtitle derived from its title and a URL-type thumbnail; clicking the
     * cell records its title.
     */
    private fun cell(title: String, status: ListCellStatus?, action: ListCellAction) = ListCell(
        title = title, subtitle = "$title subtitle", status = status, imageThumbnail = ImageThumbnail(imageType = ImageType.URL),
        listCellAction = action, onClick = { actions += title },
    )

    @Test
    fun showsTheHeaderAndCellsAndRunsTheCellButtonAndCellClicks() {
        val data = ListCardData(
            listCells = listOf(
                cell("Chairs", ListCellStatus(ListCellStatusCode.POSITIVE, "Approved"), ListCellAction(ListCellActionType.NONE)),
                cell("Desks", ListCellStatus(ListCellStatusCode.NEGATIVE, "Rejected"),
                    ListCellAction(ListCellActionType.TEXT, textActionButton = ActionButton("Resubmit", { actions += "resubmit" }))),
            ),
            header = "Requisitions",
            primaryActionButton = ActionButton("See all", { actions += "see all" }, isPrimary = true),
        )
        val activity = composeInActivity { FioriTheme(false) { ListCard(data = data) } }
        val texts = activity.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Requisitions", "Chairs", "Chairs subtitle", "Approved", "Desks", "Rejected", "Resubmit", "See all")))

        // The texts of a node followed, recursively, by those of all its descendants.
        fun says(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::says)
        // Takes the last clickable whose subtree says the label. The Desks cell also says
        // "Resubmit", and the expected list shows that the tap reached only the button.
        fun click(label: String) = activity.semanticsNodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && label in says(node)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        click("Resubmit")
        click("Chairs")
        click("See all")
        // There is no "Desks" entry, so the button's click did not also run its cell's click.
        assertEquals(listOf("resubmit", "Chairs", "see all"), actions)
    }
}
