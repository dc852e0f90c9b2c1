/*
 * Composes mobile cards in a light theme and checks that header, extended header, label and footer
 * texts appear and that clicks reach the right handlers. Each test builds its data with lambdas
 * that record into a local list or counter. It then finds a clickable semantics node by its text
 * or position, invokes the action directly and compares the record. In the carousel test, content
 * descriptions are joined and added to the texts, so a string passes the check in either form.
 */
package com.sap.cloud.mobile.fiori.compose.card

import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.keyvalue.KeyValueCellContent
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardDescription
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonStyle
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterTextButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardKeyValueCellData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.ui.grid.MobileCardCarouselGrid
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.FioriMobileCard
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import label.CardLabel
import label.CardLabelGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriMobileCardTest {
    /**
     * WindowSizeClass.calculateFromSize is experimental API, hence the opt-in.
     */
    @OptIn(ExperimentalMaterial3WindowSizeClassApi::class)
    @Test
    fun carouselCardsShowTheirHeadersAndLabelsAndTakeTheirClicks() {
        val clicked = mutableListOf<String>()
        // Builds one card per name with every section filled. The name appears in each string and
        // in both click records, so the two cards' texts and clicks can be told apart.
        fun card(name: String) = MobileCardData(
            mainHeader = MobileCardMainHeaderData(title = name, subtitle = "PR-$name"),
            extendedHeader = MobileCardExtendedHeaderData(listOf(MobileCardExtendedHeaderRowData(listOf(
                ExtendedHeaderItem(ExtendedHeaderItemType.DESCRIPTION, description = MobileCardDescription("Due $name")))))),
            body = MobileCardBodyData(listOf(MobileCardBodyRowData(MobileCardBodyElementType.Label, labels = CardLabelGroup(listOf(CardLabel("Approved")), true)))),
            footer = MobileCardFooterData(
                MobileCardFooterButtonType.TEXT,
                MobileCardFooterButton(MobileCardFooterButtonStyle.TEXT, MobileCardFooterTextButton(ButtonConfig(label = "Open $name")), onClick = { clicked += "open $name" }),
            ),
            interactions = MobileCardInteractionData(onCardClick = { clicked += name }),
        )
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // A 400 by 800 dp window size class is passed to the carousel along with the two
                // cards.
                MobileCardCarouselGrid(WindowSizeClass.calculateFromSize(DpSize(400.dp, 800.dp)), listOf(card("Chairs"), card("Desks")))
            }
        }
        // Each node's content descriptions are joined into one string and appended after the
        // texts.
        val texts = activity.texts() + activity.semanticsNodes()
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }
        // Only the first card's strings are required.
        assertTrue(texts.toString(), texts.containsAll(listOf("Chairs", "PR-Chairs", "Due Chairs", "Approved", "Open Chairs")))
        val clickables = activity.semanticsNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        // The footer button is the first clickable that shows "Open Chairs" itself or in a direct
        // child.
        clickables.first { node -> node.children.any { it.text() == "Open Chairs" } || node.text() == "Open Chairs" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The first clickable is expected to be the first card, so its click records "Chairs"
        // after the footer's "open Chairs".
        clickables.first().config[SemanticsActions.OnClick].action!!.invoke()
        // The order and length show that the footer click recorded only its own entry and did not
        // also run the card's click.
        assertEquals(listOf("open Chairs", "Chairs"), clicked)
    }

    @Test
    fun keyValueRowWithAnActionRunsItWhenTapped() {
        var actions = 0
        // A key-value row with a key, a value and an action callback, placed in a card with no
        // other section.
        val row = MobileCardBodyRowData(MobileCardBodyElementType.KeyValue,
            keyValueCell = MobileCardKeyValueCellData(KeyValueCellContent("Supplier", "Office Supply Co."), onActionPerformed = { actions++ }))
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) { FioriMobileCard(MobileCardData(body = MobileCardBodyData(listOf(row)))) }
        }
        assertTrue(activity.texts().containsAll(listOf("Supplier", "Office Supply Co.")))
        // The last clickable is taken as the row's action; the card sets no other handlers.
        activity.semanticsNodes().last { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(1, actions)
    }
}
