package com.sap.cloud.mobile.fiori.compose.listpicker

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.listpicker.ListPickerData
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPicker
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerDefaults
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import listpicker.ListPickerSearchConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ListPickerTest {
    private val themes = listOf("Light", "Dark", "System")
    private var selected: Set<Int>? = null

    private fun show(singleSelect: Boolean, search: Boolean = false) = composeInActivity {
        FioriHorizonTheme(darkTheme = false) {
            ListPicker(
                stringItems = themes,
                config = ListPickerData(
                    label = "Theme", displayValue = "Light", pickerTitle = "Choose a theme",
                    isSingleSelect = singleSelect, selectedItems = setOf(0),
                    search = ListPickerSearchConfig(search),
                ),
                onSelect = { selected = it },
                colors = ListPickerDefaults.defaultColors(),
            )
        }
    }

    private fun List<SemanticsNode>.row(text: String) =
        first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }

    @Test
    fun singleSelectionShowsTheItemsAndCommitsTheTappedOne() {
        val activity = show(singleSelect = true)
        assertTrue(activity.texts().toString(), activity.texts().contains("Choose a theme"))
        val rows = activity.semanticsNodes()
        assertEquals("Selected", rows.row("Light").config[SemanticsProperties.StateDescription])
        rows.row("Dark").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(setOf(1), selected)
    }

    @Test
    fun multiSelectionCommitsTheCheckedItemsOnlyThroughTheFooter() {
        val activity = show(singleSelect = false)
        activity.semanticsNodes().row("System").config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(null, selected)
        activity.semanticsNodes(merged = true).first { it.text() == "Done" && it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(setOf(0, 2), selected)
    }

    @Test
    fun searchShowsOnlyTheItemsTheQueryMatches() {
        val activity = show(singleSelect = false, search = true)
        activity.semanticsNodes(merged = true).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains("Search") == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        activity.semanticsNodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("ar"))
        idle()
        val rows = activity.semanticsNodes()
        fun shown(text: String) = rows.any { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true &&
            it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertTrue(shown("Dark"))
        assertFalse(shown("Light"))
        assertFalse(shown("System"))
    }
}
