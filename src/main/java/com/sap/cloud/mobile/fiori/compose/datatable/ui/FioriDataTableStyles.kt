package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriDivider
import com.sap.cloud.mobile.fiori.compose.common.FioriDividerPadding
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.theme.ColorAttributes
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.theme.LightHorizonColors as LightHorizonPalette

/** The colours of a data table: plain and semantic cell texts, column headers and the counter. */
@Immutable
class FioriDataTableColors(
    val cellText: Color,
    val negativeText: Color,
    val criticalText: Color,
    val positiveText: Color,
    val informativeText: Color,
    val neutralText: Color,
    val headerText: Color,
    val counterText: Color,
)

/**
 * The spacing of a data table, in dp: between an item's icon and label ([spacing]), its icons
 * ([minColumnWidth] wide and high), between rows ([colH]) and columns ([colV]), and the counter line's
 * start and end insets. A table shows at most [MaxRows] rows; the counter tells of the others.
 */
@Immutable
class FioriDataTablePaddings(
    spacing: Int,
    minColumnWidth: Int,
    colH: Int,
    colV: Int,
    paddingStart: Int,
    paddingEnd: Int,
) {
    val spacing: Dp = spacing.dp
    val colV: Dp = colV.dp
    val paddingStart: Dp = paddingStart.dp
    val paddingEnd: Dp = paddingEnd.dp
    private val rowSpacing: Dp = colH.dp
    private val icon: Dp = minColumnWidth.dp

    @Composable
    fun rowCount(): State<Int> = rememberUpdatedState(MaxRows)

    @Composable
    fun itemSpacing(): State<Dp> = rememberUpdatedState(rowSpacing)

    @Composable
    fun iconSize(): State<Dp> = rememberUpdatedState(icon)

    companion object {
        const val MaxRows = 3
    }
}

/** The light Horizon attributes, which a data table always uses. */
val FioriTheme.LightHorizonColors: ColorAttributes
    get() = ColorAttributes(LightHorizonPalette)

// The semantic label colours of the light attributes under the names the data table reads them.
val ColorAttributes.positiveLabel: Color get() = positiveColor
val ColorAttributes.informativeLabel: Color get() = fourthSemanticColor
val ColorAttributes.neutralLabel: Color get() = tertiaryLabel

/** The shape a thumbnail is clipped to. */
val FioriImageThumbnail.shape: ImageShape get() = imageShape

/** The table's divider above its counter, inset as [dividerPadding] names. */
@Composable
fun FioriComposeCommon.Companion.divider(
    dividerPadding: FioriDividerPadding,
    paddingStart: Dp,
    paddingEnd: Dp,
    modifier: Modifier = Modifier,
) = FioriDivider(dividerPadding, startInset = paddingStart.value, endInset = paddingEnd.value, modifier = modifier)
