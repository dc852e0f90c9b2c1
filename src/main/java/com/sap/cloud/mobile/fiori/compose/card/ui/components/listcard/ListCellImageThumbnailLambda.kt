/*
 * Adapts ListCellImageThumbnail to a two-argument lambda that takes the composer and draws the
 * stored ImageThumbnail with the stored modifier.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

/**
 * Recomposes the image thumbnail of a list cell.
 */
internal class ListCellImageThumbnailLambda(
    val imageModel: ImageThumbnail,
    val modifier: Modifier,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are fixed at c_2.f0(57), the same value HeaderImageThumbnailLambda passes.
        val updatedChanged = androidx.compose.runtime.c_2.f0(57)
        ListCellImageThumbnail(
            imageModel,
            modifier,
            composer,
            updatedChanged
        )
        return Unit
    }

}
