/*
 * Tests a FAB that opens a list of items and a custom FAB with a click label. In the first test,
 * the FAB's open state is a MutableState held by the test and toggled by onClick, so the item list
 * appears only after the click has run and the looper has idled. Item clicks report their index
 * and label into `picked`. The second test checks that onClickLabel becomes the label of the click
 * action and that invoking the action runs onClick.
 */
package com.sap.cloud.mobile.fiori.compose.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Icon
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle
import com.sap.cloud.mobile.fiori.compose.button.ui.FABTYPE
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFAB
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFabDimens
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFloatActionButton
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultColors
import com.sap.cloud.mobile.fiori.compose.button.ui.defaultDimensions
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import fab.FabButtonItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriFabTest {
    @Test
    fun fabOpensItsListAndReportsTheTappedItem() {
        // Passed as fabState and flipped by onClick; nothing else opens the list.
        val open = mutableStateOf(false)
        val items = listOf(FabButtonItem(Icons.Filled.Edit, "Edit"), FabButtonItem(Icons.Filled.Share, "Share"))
        // Records each item click as its index paired with the item's label.
        val picked = mutableListOf<Pair<Int, String>>()
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriFAB(
                    modifier = Modifier,
                    enabled = true,
                    items = items,
                    fabState = open,
                    colors = defaultColors(),
                    type = FABTYPE.DEFAULT,
                    styles = defaultDimensions(),
                    textStyles = ButtonTextStyle(FioriTheme.typography.labelTextStyle, FioriTheme.typography.tooltipTextStyle),
                    interactionSource = MutableInteractionSource(),
                    onItemClick = { index, item -> picked += index to item.label },
                    onClick = { open.value = !open.value },
                ) { Icon(Icons.Filled.Add, contentDescription = "Actions") }
            }
        }
        // Merged clickable nodes, re-read after each change, since opening the list adds nodes.
        fun clickable() = activity.semanticsNodes(merged = true).filter { SemanticsActions.OnClick in it.config }
        // A node without a description maps to "", so it still takes part in list comparisons.
        fun description(node: androidx.compose.ui.semantics.SemanticsNode) =
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString().orEmpty()

        // Closed: only the FAB itself, no item labels.
        assertEquals(listOf("Actions"), clickable().map(::description))
        // texts() defaults to the unmerged tree; while the list is closed, no node carries any
        // text.
        assertEquals(emptyList<String>(), activity.texts())

        // single() fails if more than one clickable node exists, so this also checks that only the
        // FAB is clickable while closed.
        clickable().single().config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        // After the state flips and the looper idles, the item labels appear as text, in list
        // order.
        assertEquals(listOf("Edit", "Share"), activity.texts())
        // The items come before the FAB in tree order, and each item is described by its label.
        assertEquals(listOf("Edit", "Share", "Actions"), clickable().map(::description))

        // Share is the second item, so index 1 is expected in the report.
        clickable().first { description(it) == "Share" }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(listOf(1 to "Share"), picked)
    }

    @Test
    fun customFabAnnouncesItsClickLabelAndRunsItsClick() {
        var clicks = 0
        val node = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                // The icon below has no description, so the click label is the only accessible
                // name checked here.
                FioriFloatActionButton(onClick = { clicks++ }, onClickLabel = "Create", dimensions = FioriFabDimens.medium56) {
                    Icon(Icons.Filled.Add, contentDescription = null)
                }
            }
        }.semanticsNodes(merged = true).single { SemanticsActions.OnClick in it.config }
        val click = node.config[SemanticsActions.OnClick]
        // onClickLabel becomes the label on the OnClick action, not a content description.
        assertEquals("Create", click.label)
        click.action!!.invoke()
        assertEquals(1, clicks)
    }
}
