/*
 * Holds a second preview sample as a stored composable: the same six tags as the first sample plus
 * a short seventh one, passed to FioriTagsRow with the same TagDimens values and a modifier built
 * from Modifier through d_2.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.foundation.d_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.theme.ThemeColors
import tags.CardTag

// Sample tags shown by PreviewTagsRowNoWrap.
internal object ComposableSingletonsFioriTagsRowKtLambda2 {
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
                      "Tag 43210 very long text " + "1234567890 ABCDEFGHIJKLMNOPQRSTUVWXYZ"),
                  CardTag("Tag 6"))
          FioriTagsRow(
              modifier = d_2.o(Modifier, d_2.t()),
              tags = tags,
              styles =
                  TagDimens(8.dp, 3.dp, 8.dp, 24.dp, true))
      }
}
