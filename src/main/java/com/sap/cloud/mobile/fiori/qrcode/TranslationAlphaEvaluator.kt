/*
 * Interpolates the scan line's position linearly from start to end and picks its alpha by phase.
 * Alpha fades in over the first scanLineHeight of travel, fades out over the last, and holds the
 * end alpha in between. Both values must be non-null TranslationAlpha objects, since a null throws
 * at the !! calls.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.animation.TypeEvaluator


class TranslationAlphaEvaluator : TypeEvaluator<Any?> {

    override fun evaluate(
        fraction: Float,
        startValue: Any?,
        endValue: Any?
    ): Any {

        val scanValue: TranslationAlpha? = endValue as TranslationAlpha?
        val startScanValue: TranslationAlpha? = startValue as TranslationAlpha?

        val offset: Float? =
            scanValue?.translation?.let { stop -> (stop - startScanValue!!.translation) * fraction }
        val translation: Float? =
            startScanValue?.translation?.let { start -> offset!! + start }

        return when {
            // Example with start 0, end 1000, scanLineHeight 20 and end alpha 255: fraction 0.01
            // gives offset 10 and alpha 2.55. Fraction 0.5 gives 500 and alpha 255. Fraction 0.99
            // gives 990, within 20 of the end, and alpha 0xFF times 0.01.
            offset!! <= startScanValue!!.scanLineHeight -> {
                // start of animation
                TranslationAlpha(
                    startScanValue.scanLineHeight,
                    translation!!,
                    // fade alpha in
                    scanValue!!.alpha.times(fraction)
                )
            }
            scanValue!!.translation.minus(translation!!) <= startScanValue.scanLineHeight -> {
                // end of animation
                TranslationAlpha(
                    startScanValue.scanLineHeight,
                    translation,
                    // fade alpha out
                    0xFF.times(1 - fraction)
                )
            }
            else -> {
                // static scan line drawing
                TranslationAlpha(
                    startScanValue.scanLineHeight,
                    translation,
                    // keep alpha as endValue
                    scanValue.alpha
                )
            }
        }

    }

}
