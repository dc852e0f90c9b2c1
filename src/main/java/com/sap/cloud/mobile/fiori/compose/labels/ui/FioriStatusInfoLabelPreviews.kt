package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import label.CardLabel
import label.CardLabelGroup

/**
 * A status info label group that [flatten]s its labels onto one line, or wraps them onto at most
 * [overflowAfter] lines (the form the label previews call).
 */
@Composable
fun FioriStatusInfoLabel(data: CardLabelGroup, flatten: Boolean, overflowAfter: Int = 2, modifier: Modifier = Modifier) =
    FioriStatusInfoLabel(data, singleLine = flatten, maxLines = overflowAfter, modifier = modifier)

/** The previews' label groups: a row with separators, a row without, and a column. */
internal val firstPreviewStatusInfo = CardLabelGroup(
    labels = listOf(
        CardLabel("Approved", color = FioriSemanticColors.POSITIVE),
        CardLabel("High priority", color = FioriSemanticColors.CRITICAL),
        CardLabel("Due today"),
        CardLabel("3 items"),
    ),
    showSeparator = true,
    separator = "|",
)
internal val secondPreviewStatusInfo = firstPreviewStatusInfo.copy(showSeparator = false)
internal val thirdPreviewStatusInfo = firstPreviewStatusInfo.copy(orientation = FioriLayoutOrientation.Vertical)

/** The previews' contents under the names the preview wrappers give them. */
internal val statusInfoLabelLambda2 = FioriStatusInfoLabelLambda2
internal val statusInfoLabelLambda4 = FioriStatusInfoLabelLambda4
internal val statusInfoLabelLambda6 = FioriStatusInfoLabelLambda6
internal val statusInfoLabelLambda8 = FioriStatusInfoLabelLambda8
internal val statusInfoLabelLambda10 = FioriStatusInfoLabelLambda10
internal val statusInfoLabelLambda12 = FioriStatusInfoLabelLambda12
