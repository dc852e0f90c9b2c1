package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.Dp

/** The painter of [icon] (see [FioriComposeCommon.iconPainter]), as the components import it. */
@Composable
fun iconPainter(icon: FioriIcon): Painter = FioriComposeCommon.iconPainter(icon)

/** The horizontal padding of a component's content: the window's default side padding. */
@Composable
fun contentHorizontalPadding(): Dp = defaultHorizontalPadding()
