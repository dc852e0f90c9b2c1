/*
 * Moves the scan line on each animation frame by storing the animated top and alpha on the frame
 * view, then redrawing only the strip the line covers.
 */
package com.sap.cloud.mobile.fiori.qrcode

import android.animation.ValueAnimator
import android.graphics.RectF


class FrameAnimationListener(
    val frameView: CenterBarcodeFrame,
    val rectF: RectF,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        with(frameView) {
            with(valueAnimator.animatedValue as TranslationAlpha) {
                animationTop = translation.toInt()
                paint.color = scanLineColor
                paint.alpha = alpha.toInt()
                val left = rectF.left.toInt()
                val top = animationTop
                val right = rectF.right.toInt()
                val bottom = frameView.scanLineHeight.toInt() + top
                // Invalidates only the rectangle from top to top plus scanLineHeight, across the
                // frame's width.
                postInvalidate(left, top, right, bottom)
            }
        }
    }
}
