/*
 * Wraps the getCard sample in DataTableCardDataCustomStyleForCollection with a TextStyleConfig
 * that overrides the title, subtitle, cell key and cell value styles, then passes that wrapper
 * three times to DataTableCardColumnContent. Nothing is remembered, so the card, the styles and
 * the wrapper are rebuilt on each recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.util.getCard

internal object DataTableCardListLambda8 {
  val `lambda-8`: @Composable() () -> Unit = @Composable {
    val card = getCard()
    val customStyleCard = DataTableCardDataCustomStyleForCollection(
                        card,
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

    // All three entries are the same object, so every card in the column shares the same data and
    // styles.
    DataTableCardColumnContent(listOf(customStyleCard,customStyleCard,customStyleCard))
  }
}
