package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonConfig

/** The section header (FioriHeader) and its text styles under the short names that the home screen uses. */
object g_2 {
    @Composable
    fun d(
        title: String,
        modifier: Modifier? = null,
        isDarkTheme: Boolean = false,
        buttonData: ButtonConfig? = null,
        buttonColors: ButtonColors? = null,
        buttonAction: () -> Unit = {},
        icon: FioriIcon? = null,
        textStyles: HeaderStyle = FioriHeaderDefaults.textStyles(false),
    ) = FioriHeader(
        title,
        modifier ?: Modifier,
        buttonData,
        buttonAction,
        buttonColors ?: FioriHeaderDefaults.buttonColors(isDarkTheme),
        textStyles,
    )

    @Composable
    fun p(isCard: Boolean): HeaderStyle = FioriHeaderDefaults.textStyles(isCard)
}
