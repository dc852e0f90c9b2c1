/*
 * Adapts a Composer-taking call into ImageThumbnail for the captured image, always passing f0(9)
 * and discarding both the received and the constructor changed values.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import androidx.compose.runtime.Composer

internal class ImageThumbnailLambda(
        private val image: com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail,
        `$changed`: Int): (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        ImageThumbnail(image, composer, androidx.compose.runtime.c_2.f0(9))
    }
}
