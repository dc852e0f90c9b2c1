package com.sap.ariba.ibx.ui.form.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell as b
import app.requisition.ui.KeyValueType
import app.keyvalue.KeyValueCellContent

/**
 * Wraps the app theme and Compose rendering for a single read-only key-value row.
 *
 * Receives the label text and optional display value of the row.
 * Falls back to the item's string resource when the value is blank.
 */
internal class KeyValueThemedCell constructor(private val label: String, private val value: String?, private val item: KeyValueType) :
  @Composable () -> Unit {
  @Composable
  override fun invoke() {
    fioriAppTheme(false) {
      // A null value is treated as blank, so the placeholder logic also applies to it.
      val displayValue = value ?: ""
      val content: KeyValueCellContent = KeyValueCellContent(
        label, displayValue.ifBlank {
          // Whitespace-only values also fall back to the placeholder. With no placeholder
          // resource, the row shows an empty string.
          item.placeholderResId?.let { resId -> stringResource(resId.toInt()) } ?: ""
        })
      b(
        Modifier, content, false
      )
    }
  }
}

/** One read-only key-value row of a form, in the app theme. */
@Composable
internal fun KeyValueContent(label: String, value: String?, type: KeyValueType) =
  KeyValueThemedCell(label, value, type)()
