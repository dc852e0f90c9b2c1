package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Icon for the cell's actions.
 */
val FioriCellContentLambda:  @Composable () -> Unit = {
    Icon(
        painter = FioriComposeCommon.iconPainter(FioriIcon(R.drawable.ic_more_actions)),
        contentDescription = "Actions",
        tint = FioriTheme.horizonAttributes.actionIcon
    )
}
