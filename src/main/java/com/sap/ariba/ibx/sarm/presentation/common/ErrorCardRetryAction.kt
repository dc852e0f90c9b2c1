package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonConfig
import com.sap.ariba.ibx.sarm.R

/**
 * Add content to the error card, such as icons and decorative elements
 * header, message, and action views are added by using [EmptyCardData] design
 *
 * @param errorState error message indicates about the error card error
 */
@Composable
fun ErrorCard(errorState: ErrorStateData) {
    // Header, icon and message come from errorState. The button config only sets the text and
    // ghost style. The retry tap is handled by the TextButton below.
    FioriErrorCard(
        errorData =
            EmptyCardData(
                cardHeaderData =
                    CardHeaderData(
                        headerTitle = errorState.headerTitle,
                    ),
                cardIconData = EmptyCardIconData(imageResourceId = R.drawable.sap_icon_delete),
                cardMessageData =
                    EmptyCardMessageData(
                        titleMessage = errorState.titleMessage,
                        description = errorState.description
                    ),
                cardActionButtonInfo =
                    ButtonConfig(
                        text = errorState.errorButtonText,
                        style = ButtonStyle.FIORI_GHOST
                    ),
                contentDescription = errorState.headerTitle,
            )
    ) {
        // Every tap calls errorState.onErrorButtonClicked, so repeated taps start repeated
        // retries.
        TextButton(
            modifier = Modifier.testIdentifier("TextButton.ErrorCardRetry"),
            onClick = { errorState.onErrorButtonClicked() },
        ) {
            Text(
                text = errorState.errorButtonText,
                style = FioriTheme.typography.bodyStrong.copy(color = FioriTheme.colors.actionLink),
            )
        }
    }
}
