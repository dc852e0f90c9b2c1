/*
 * Creates a filtered bitmap half the original's size, with integer division dropping odd
 * remainders: 401x301 becomes 200x150.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap

internal class MipmapMediumLevelLambda(private val mipmap: Mipmap) : () -> Bitmap {
    override fun invoke(): Bitmap = Bitmap.createScaledBitmap(
        mipmap.original, mipmap.original.width / 2, mipmap.original.height / 2, true
    )
}
