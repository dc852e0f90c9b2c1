package com.sap.ariba.ibx.ui.compose

import androidx.compose.runtime.Composable

/** A row's full-width action button labelled [iconLabel] (add to cart, punch out), which runs [onItemClick]. */
@Composable
fun ActionIcon(iconLabel: String, onItemClick: () -> Unit) = FullWidthFilledButton(iconLabel, onItemClick)

/** The line between two rows of a details list. */
@Composable
fun ItemDivider() = SectionDivider()
