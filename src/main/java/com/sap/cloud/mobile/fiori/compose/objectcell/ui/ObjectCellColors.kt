package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.material3.CheckboxColors
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButtonColors
import com.sap.cloud.mobile.fiori.compose.labels.ui.LabelColors
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellStatusType
import theme.RatingColors

/**
 * The colors of an object cell, in the order [colors] passes them: its backgrounds, texts, statuses,
 * tags, swipe actions, divider, selection box, labels, buttons, rating and KPI.
 */
@Immutable
data class ObjectCellColors(
    val backgroundColor: Color,
    val pressedBackgroundColor: Color,
    val contextBackgroundColor: Color,
    val eyebrowColor: Color,
    val headlineColor: Color,
    val descriptionColor: Color,
    val subheadlineColor: Color,
    val footnoteColor: Color,
    val iconColor: Color,
    val decorationLineWithImageColor: Color,
    val tagBackgroundColor: Color,
    val negativeStatusColor: Color,
    val statusColor: Color,
    val decorationLine1Color: Color,
    val placeholderColor: Color,
    val decorationLine2Color: Color,
    val toStartSwipeBackgroundColor: Color,
    val toEndSwipeBackgroundColor: Color,
    val tagTextColor: Color,
    val dividerColor: Color,
    val disabledBackgroundColor: Color,
    val selectedBackgroundColor: Color,
    val highlightColor: Color,
    val subStatusColor: Color,
    val criticalStatusColor: Color,
    val swipeIconColor: Color,
    val avatarBorderColor: Color,
    val selectionColors: CheckboxColors,
    val avatarBackgroundColor: Color,
    val labelColors: LabelColors,
    val buttonColors: FioriIconButtonColors,
    val ratingColors: RatingColors,
    val kpiColor: Color,
) {
    /** The color of a status label of [type]: negative and critical ones stand out, others are neutral. */
    fun statusColor(type: FioriObjectCellStatusType): Color = when (type) {
        FioriObjectCellStatusType.Negative -> negativeStatusColor
        FioriObjectCellStatusType.Critical -> criticalStatusColor
        FioriObjectCellStatusType.Positive -> statusColor
        FioriObjectCellStatusType.Neutral -> statusColor
    }
}
