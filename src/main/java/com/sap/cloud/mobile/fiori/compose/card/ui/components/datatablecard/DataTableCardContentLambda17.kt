/*
 * Renders the getDataTableCard sample with a TextStyleConfig that overrides the styles for the
 * title, subtitle, cell keys and cell values.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.card.util.getDataTableCard

internal object DataTableCardContentLambda17 {
  val `lambda-17`: @Composable() () -> Unit = @Composable {
    val state = getDataTableCard()
    val dataTableCard = remember {
      state
    }
    DataTableCardContent(
      false,
      dataTableCard,
      textStyleConfig = TextStyleConfig(
        titleStyle = TextStyle(
          fontSize = 16.sp,
          fontFamily = FontFamily.SansSerif,
          fontWeight = FontWeight.SemiBold,
          fontStyle = FontStyle.Italic,
          letterSpacing = 0.sp,
          background = Color.LightGray,
          textDecoration = TextDecoration.None
        ),
        subTitleStyle = TextStyle(
          brush = Brush.linearGradient(
            colors = listOf(
              Color.Green,
              Color.Blue,
              Color.Red
            )
          ),
          fontSize = 16.sp,
          fontWeight = FontWeight.SemiBold,
          fontStyle = FontStyle.Italic,
          letterSpacing = 0.sp
        ),
        cellKeyStyle = MaterialTheme.typography.bodyLarge.copy(
          fontStyle = FontStyle.Italic,
          textDecoration = TextDecoration.LineThrough
        ),
        cellValueStyle = cellValueTextStyle().copy(
          fontStyle = FontStyle.Italic,
          textDecoration = TextDecoration.None
        )
      )
    )
  }
}
