/*
 * Draws a captured signature bitmap onto the pad's transparent signature layer, either at the
 * origin or beside an anchor view, and reports empty or signed state to a listener. drawSignature
 * defers itself through a global layout listener until the view is laid out, then updates the
 * flags through setIsEmpty and redraws.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.View
import com.sap.cloud.mobile.fiori.R
import signaturepad.SignaturePadBase
import signaturepad.SignaturePadListener

/**
 * A view that draws a captured signature bitmap into its transparent signature layer.
 */
internal class SignatureOverlayView(context: Context, attrs: AttributeSet?) : SignaturePadBase(context, attrs) {

    /**
     * Copy of the listener passed to setOnSignedListener, used by setIsEmpty to report state.
     */
    private var signedListener: SignaturePadListener? = null
    var empty = false
        private set
    /**
     * Set true once a bitmap has been drawn, and reset when the pad is marked empty.
     */
    var restored = false

    fun drawSignature(signature: Bitmap, above: Boolean, anchor: View, leftAligned: Boolean, offsetX: Float, offsetY: Float) {
        if (!isLaidOut) {
            // Draw once the view has been laid out
            viewTreeObserver.addOnGlobalLayoutListener(BitmapLayoutListener(this@SignatureOverlayView, signature, above, anchor, leftAligned, offsetX, offsetY))
            return
        }
        val canvas = Canvas(transparentSignatureBitmap)
        if (above) {
            // Vertical position of the signature's top edge; for example, anchor top 500, anchor
            // height 40, signature height 100 and offsetY 0 give 500 - 100 - 80 = 320.
            val displacement = anchor.top - signature.height - (2 * anchor.height) + offsetY
            if (leftAligned) {
                // The signature's right edge sits one anchor width plus the template padding left
                // of the anchor, shifted by the horizontal offset.
                canvas.drawBitmap(signature, anchor.left - anchor.width - resources.getDimension(R.dimen.signature_form_cell_template_background_padding) - signature.width + offsetX, displacement, null)
            } else {
                canvas.drawBitmap(signature, anchor.right + anchor.width + resources.getDimension(R.dimen.signature_form_cell_template_background_padding) + offsetX, displacement, null)
            }
        } else {
            // The identity matrix draws the bitmap unscaled at the top-left corner.
            canvas.drawBitmap(signature, Matrix(), null)
        }
        // Notifies onSigned before restored is set.
        setIsEmpty(false)
        restored = true
        invalidate()
    }

    fun setIsEmpty(value: Boolean) {
        empty = value
        // Marking empty resets restored; marking non-empty leaves it unchanged.
        if (empty) {
            restored = false
        }
        // Without a listener, only the flags change.
        if (signedListener != null) {
            if (empty) {
                signedListener?.onCleared()
            } else {
                signedListener?.onSigned()
            }
        }
    }

    override fun setOnSignedListener(listener: SignaturePadListener?) {
        // Passes the listener to the base class and keeps a copy for setIsEmpty.
        super.setOnSignedListener(listener)
        signedListener = listener
    }

}
