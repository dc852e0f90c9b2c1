/*
 * Keeps tags, layout and style, and renders PlaceTags with them whenever this two-argument
 * composable function object is invoked.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import vc.p_2

internal class PlaceTagsContent(
    val tags: List<TagUiData>,
    val layout: ObjectCellStyles,
    val style: ObjectCellDimensions,
    val changed: Int,
): p_2<androidx.compose.runtime.i, Int, Unit> {
    @Composable
    override fun invoke(compose: androidx.compose.runtime.i, int: Int) {
        // The composer and Int given to invoke are not forwarded.
        PlaceTags(
            tags = tags,
            layout = layout,
            style = style,
        )
    }}
