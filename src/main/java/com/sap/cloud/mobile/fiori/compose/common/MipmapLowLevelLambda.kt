/*
 * Scales the original bitmap, not the medium one, to half the medium level's size: a 200x150
 * medium level gives 100x75.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

internal class MipmapLowLevelLambda(private val mipmap: Mipmap) : () -> Bitmap {
    override fun invoke(): Bitmap = Bitmap.createScaledBitmap(
        mipmap.original, mipmap.mediumLevel.value.width / 2, mipmap.mediumLevel.value.height / 2, true
    )
}
