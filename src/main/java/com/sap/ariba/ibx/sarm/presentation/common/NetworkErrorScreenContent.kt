/*
 * Full-screen no-network view: a centered empty state with the Wi-Fi drawable and the
 * network-error title. The column, the empty state and the icon each carry their own test
 * identifier, so UI tests can find them separately. It takes no parameters and shows no retry
 * button.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.sap.ariba.ibx.sarm.R

/**
 * A full-screen error view that appears when a network is disconnected or errors.
 */
@Composable
fun NetworkErrorScreen() {
    // testIdentifier comes last in the chain, after padding, so the tagged node covers the whole
    // padded full-screen column.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(Sizes.defaultSize)
                .testIdentifier("View.NoNetwork"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // No description argument is passed here, unlike FullScreenEmpty and FullScreenError, so
        // only the icon and the headline are supplied.
        EmptyState(
            modifier =
                Modifier
                    .fillMaxWidth(0.8f)
                    .testIdentifier("EmptyState.NoNetwork"),
            icon = {
                Image(
                    modifier = Modifier.testIdentifier("Icon.NoNetwork"),
                    painter = painterResource(id = R.drawable.ic_wifi),
                    contentDescription = stringResource(R.string.network_error_icon_description)
                )
            },
            headline = stringResource(R.string.network_error_title)
        )
    }
}
