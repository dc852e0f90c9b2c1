package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.card.model.CardIcon
import com.sap.cloud.mobile.fiori.compose.card.model.CardImage
import com.sap.cloud.mobile.fiori.compose.card.model.DataTableCardData
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.model.TableColumn
import com.sap.cloud.mobile.fiori.compose.card.model.TrendLabel
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes
import ui.style.ItemTextStyles

// The card's model read under the names DataTableCardContent uses.

/** The header is shown unless a full-screen empty state takes the whole card. */
fun DataTableCardState.hasHeader(): Boolean = data.emptyState?.isFullScreen != true

val DataTableCardData.image: ImageThumbnail? get() = imageThumbnail
val DataTableCardData.status: TrendLabel? get() = trendLabel
val DataTableCardData.trailingText: String? get() = timestamp
val DataTableCardData.useAspectRatio: Boolean get() = isAspectRatio
val DataTableCardData.isClickable: Boolean? get() = cardClickable
val DataTableCardData.onClick: (() -> Unit)? get() = onCardClick

/**
 * The card's surface colours. DataTableCard passes the dark theme as the content's first flag, which
 * picks [backgroundColor]; otherwise the content takes [disabledBackgroundColor]: so they are the
 * style's dark and light background. No elevation in dp is held (the style keeps a [androidx.compose.material3.CardElevation]),
 * so the content's 1 dp default stands.
 */
class DataTableCardSurfaceStyle(
    val backgroundColor: Color,
    val disabledBackgroundColor: Color,
    val elevation: Dp? = null,
)

val DataTableCardData.cardStyle: DataTableCardSurfaceStyle?
    get() = cardStyles?.let { DataTableCardSurfaceStyle(it.backgroundColorDark, it.backgroundColor) }

val TableColumn.semanticColor: SemanticColorCode? get() = semanticColorCode
val TableColumn.useSemanticColor: Boolean get() = semantic

val CardIcon.color: Color? get() = tint

val ImageThumbnail.type: ImageType get() = imageType
val ImageThumbnail.contentDescription: String? get() = imageDesc
val ImageThumbnail.shape: ImageShape get() = imageShape

val CardImage.type: ImageType get() = imageType

/** The image is shown in the full-screen empty state. */
val EmptyState.showImage: Boolean get() = isFullScreen
val EmptyState.onButtonClick: (() -> Unit)? get() = buttonOnClick

/** The header's status text takes the subtitle's place and style. */
val ItemTextStyles.statusStyle: TextStyle get() = subtitleStyle
val ItemTextStyles.trailingTextStyle: TextStyle get() = timestampStyle
val ItemTextStyles.footerStyle: TextStyle get() = moreEntriesStyle

/** The table cells' styles: the first column in the primary text style, the second in the secondary one. */
val ColorAttributes.primaryTextStyle: TextStyle get() = bodyLarge
val ColorAttributes.secondaryTextStyle: TextStyle get() = bodyMedium

/** The staggered grid's measure policy: columns at least [minColumnWidth] dp wide (see [StaggeredVerticalGridPolicy]). */
internal fun StaggeredVerticalGridMeasurePolicy(minColumnWidth: Float): androidx.compose.ui.layout.MeasurePolicy =
    StaggeredVerticalGridPolicy(androidx.compose.ui.unit.Dp(minColumnWidth))

/** [androidx.compose.ui.semantics.SemanticsPropertyReceiver.set] under the short name the header's semantics block calls. */
internal fun <T> androidx.compose.ui.semantics.SemanticsPropertyReceiver.l(key: androidx.compose.ui.semantics.SemanticsPropertyKey<T>, value: T) =
    set(key, value)
