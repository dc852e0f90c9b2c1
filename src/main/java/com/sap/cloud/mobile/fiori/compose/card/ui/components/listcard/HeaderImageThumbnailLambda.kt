/*
 * Adapts HeaderImageThumbnail to a two-argument lambda that takes the composer and draws the
 * stored ImageThumbnail.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.runtime.i
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import functions.SuspendHandler
import kotlin.jvm.internal.Lambda

/**
 * Recomposes the header image thumbnail of the card.
 */
internal class HeaderImageThumbnailLambda(
    val imageModel: ImageThumbnail,
    changed: Int
) : Lambda<Any?>(2), SuspendHandler {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as i
        // The flags are fixed at c_2.f0(57), the value ListCellImageThumbnailLambda also uses.
        val updatedChanged = androidx.compose.runtime.c_2.f0(57)
        HeaderImageThumbnail(
            imageModel,
            composer,
            updatedChanged
        )
        return Unit
    }

}
