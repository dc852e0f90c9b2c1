/*
 * Holds one preview sample as a single stored composable: six CardTag values, built from plain
 * text, from a color pair or from a TagColor, are laid out by one FioriTagsRow call with fixed
 * TagDimens.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.ThemeColors
import tags.CardTag

// Sample tags shown by PreviewTagsRow.
internal object ComposableSingletonsFioriTagsRowKtLambda1 {
  @JvmField val lambda: @Composable () -> Unit =
      {
          val tags =
              listOf(
                  CardTag("Tag 1"),
                  CardTag(Pair(Color(Color.g), Color(Color.i)), "Tag 2"),
                  CardTag(Pair(Color(Color.i), Color(Color.n)), "Payroll"),
                  CardTag("Tag 4567890", TagColor.GREEN),
                  CardTag("Tag 98765", TagColor.OUTLINE),
                  CardTag(
                      Pair(Color(ThemeColors.primaryTagColor), Color(ThemeColors.secondaryTagColor)),
                      "Tag 43210 very long text " + "1234567890 ABCDEFGHIJKLMNOPQRSTUVWXYZ")
              )
          FioriTagsRow(tags = tags, styles = TagDimens(8.dp, 3.dp, 8.dp, 24.dp, true))
      }
}
