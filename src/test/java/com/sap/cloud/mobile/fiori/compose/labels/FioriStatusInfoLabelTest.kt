/*
 * Composes status info labels from a CardLabelGroup and compares the content descriptions of the
 * unmerged semantics nodes in order, each node's entries joined with ", ". The tests cover the row
 * layout in single-line and multi-line form, labels with equal text, and the vertical layout.
 */
package com.sap.cloud.mobile.fiori.compose.labels

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import label.CardLabel
import label.CardLabelGroup
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriStatusInfoLabelTest {
    /**
     * singleLine defaults to true, and each call composes a fresh activity.
     */
    private fun descriptions(group: CardLabelGroup, singleLine: Boolean = true): List<String> = composeInActivity {
        FioriHorizonTheme(darkTheme = false) { FioriStatusInfoLabel(data = group, singleLine = singleLine) }
    }.semanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.ContentDescription)?.joinToString() }

    /**
     * An icon whose description "Cart" is read before its label's text.
     */
    private val cart = FioriIcon(resId = R.drawable.fd_cart, contentDescription = "Cart")

    @Test
    fun rowReadsEachLabelWithItsIconAndSeparatesThem() {
        val group = CardLabelGroup(
            labels = listOf(CardLabel("In cart", cart), CardLabel("Due")),
            showSeparator = true,
        )
        // The icon description comes before the label, and one "separator" node sits between the
        // two labels.
        assertEquals(listOf("Cart, In cart", "separator", "Due"), descriptions(group))
        // Turning off single line changes nothing in what is read.
        assertEquals(listOf("Cart, In cart", "separator", "Due"), descriptions(group, singleLine = false))
    }

    @Test
    fun aLabelEqualToTheLastStillGetsItsSeparator() {
        val group = CardLabelGroup(labels = listOf(CardLabel("Due"), CardLabel("Open"), CardLabel("Due")), showSeparator = true)
        // Three labels give two separators, even though the first and last labels have equal text.
        assertEquals(listOf("Due", "separator", "Open", "separator", "Due"), descriptions(group))
    }

    @Test
    fun columnHasNoSeparators() {
        val group = CardLabelGroup(
            labels = listOf(CardLabel("Asset"), CardLabel("Open")),
            showSeparator = true,
            orientation = FioriLayoutOrientation.Vertical,
        )
        // A vertical group reads only its labels, even though showSeparator is true.
        assertEquals(listOf("Asset", "Open"), descriptions(group))
    }
}
