/*
 * Full-screen error layout: a centered empty state with a caller-supplied drawable, headline and
 * description. A retry button appears only when a ButtonConfig is given. The config supplies just
 * the button's label and test tag, and the click always goes to [onRetry], which defaults to doing
 * nothing.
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
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import button.ButtonConfig

/**
 * Full-screen error state with optional retry button.
 */
@Composable
fun FullScreenError(
    modifier: Modifier,
    title: String,
    description: String,
    imageResId: Int,
    buttonConfig: ButtonConfig? = null,
    onRetry: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Sizes.defaultSize, vertical = Sizes.x2large),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The image has a null content description, so screen readers rely on the headline and
        // description text alone.
        EmptyState(
            headline = title,
            description = description,
            icon = {
                Image(
                    painter = painterResource(id = imageResId),
                    contentDescription = null
                )
            },
            modifier = Modifier.fillMaxWidth(0.8f)
        )

        // With the default null config no button is drawn. Passing a config without onRetry gives
        // a button whose click does nothing.
        buttonConfig?.let { config ->
            Button(
                modifier =
                    Modifier
                        .padding(top = Sizes.default)
                        .testTag(config.text),
                onClick = { onRetry() }
            ) {
                // The label reuses config.text, the same string used as the button's test tag.
                FioriText(text = config.text)
            }
        }
    }
}
