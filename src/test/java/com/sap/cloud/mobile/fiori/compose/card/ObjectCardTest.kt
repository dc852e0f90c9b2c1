/*
 * Composes object cards and checks their texts, the button and card clicks, and that a grid
 * content builder composes every card inside a LazyColumn. Clickables are found by the texts and
 * content descriptions in their subtree, and their actions are invoked directly. actions records
 * each lambda in the order it runs.
 */
package com.sap.cloud.mobile.fiori.compose.card

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ObjectCard
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.ObjectCardGridContent
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class ObjectCardTest {
    private val actions = mutableListOf<String>()

    @Test
    fun showsItsTextsAndRunsTheButtonAndCardActions() {
        // Every text field plus a critical status, a primary button, one menu item and a card
        // click.
        val data = ObjectCardData(
            title = "Office chairs", subtitle = "PR1234", footnote = "Due 20 Dec", status = "Overdue" to SemanticColorCode.CRITICAL,
            contentDesc = "Two chairs for the new team.",
            primaryActionButton = ActionButton("Approve", { actions += "approve" }, isPrimary = true),
            menuItems = listOf(MenuItem("Share", action = { actions += "share" })),
            onCardClick = { actions += "card" },
        )
        val activity = composeInActivity { FioriTheme(false) { ObjectCard(data = data) } }
        val texts = activity.texts()
        // The menu item's label is not checked, since it belongs to the overflow menu that stays
        // closed.
        assertTrue(texts.toString(), texts.containsAll(listOf("Office chairs", "PR1234", "Due 20 Dec", "Overdue", "Two chairs for the new team.", "Approve")))

        // The innermost clickable that says the label (itself or in its content).
        fun says(node: SemanticsNode): List<String> = node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::says)
        fun click(label: String) = activity.semanticsNodes().last { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && label in says(node)
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The overflow menu is offered; it is not opened here: its popup polls the window position on every frame,
        // which a Robolectric idle never ends.
        assertTrue(activity.semanticsNodes().any { "More actions" in says(it) && it.config.getOrNull(SemanticsActions.OnClick) != null })
        click("Approve")
        // The first clickable node is the card itself, so this records "card".
        activity.semanticsNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        // "share" is absent because the menu is never opened.
        assertEquals(listOf("approve", "card"), actions)
    }

    /**
     * The +h2000dp qualifier leaves room on screen for all three cards.
     */
    @Test
    @Config(qualifiers = "+h2000dp")
    fun gridContentShowsEveryCard() {
        val cards = listOf("Office chairs", "Desks", "Lamps").map { ObjectCardDataCustomStyleForCollection(ObjectCardData(title = it)) }
        // ObjectCardGridContent yields a LazyListScope builder, passed here directly as the
        // LazyColumn's content.
        val activity = composeInActivity { FioriTheme(false) { LazyColumn(content = ObjectCardGridContent(cards, Modifier, 2)) } }
        // Every title must appear once the content is composed.
        assertTrue(activity.texts().toString(), activity.texts().containsAll(listOf("Office chairs", "Desks", "Lamps")))
    }
}
