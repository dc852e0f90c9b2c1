/*
 * Provides a Column-scoped composable that shows a circular floating action button with
 * FioriTheme's primary and onPrimary colours and default elevation. Clicking runs
 * ComposableSingletonLambda2Inner, which does nothing, and the button's content is
 * FioriNavigationSingletons.lambda1.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.util

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal object ComposableSingletonLambda2 {
    val content: @Composable ColumnScope.() -> Unit = {
        val containerColor = FioriTheme.colorScheme().primary
        val contentColor = FioriTheme.colorScheme().onPrimary
        FloatingActionButton(
            onClick = ComposableSingletonLambda2Inner,
            shape = CircleShape,
            containerColor = containerColor,
            contentColor = contentColor,
            elevation = FloatingActionButtonDefaults.elevation(),
            content = FioriNavigationSingletons.lambda1
        )
    }
}
