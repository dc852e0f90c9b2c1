/*
 * Builds the classic-view error banner that ErrorBanner hosts through AndroidView. An instance of
 * the class is itself the view factory, and each invocation constructs a new banner inside a
 * FrameLayout. The headline and the confirm and dismiss callbacks are captured at construction and
 * attached to the banner's buttons.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.internal.mlkit_vision_barcode.c5
import com.sap.ariba.ibx.sarm.R

internal class ErrorBannerFactory(
    private val headline: String,
    private val onConfirm: () -> Unit,
    private val onDismiss: () -> Unit,
) : (Context) -> View {
    /**
     * AndroidView calls this only when it creates the view, and ErrorBanner passes no update
     * block, so a changed title or callback is not pushed into an existing banner.
     */
    override fun invoke(context: Context): View {
        val container = FrameLayout(context)
        val banner = GeneratedBanner(context, null)

        banner.apply {
            isClickable = true
            setSeparatorEnabled(true)
            setDetailImage(R.drawable.sap_icon_message_error)
            setImageSize(c5.a(20))
            setDetailImageDescription(R.string.error_loading)
            setMessageTextAppearance(R.style.sap_fiori_text_style_normal)
            setConfirmButtonText(context.getString(R.string.retry_cta))
            setDismissButtonText(context.getString(R.string.dismiss_cta))
            setHeadline(headline)
            setConfirmClickListener { onConfirm() }
            setDismissButtonText(this.context.getString(R.string.dismiss_cta))
            setDismissClickListener { onDismiss() }
            container.addView(this)
        }

        // The container, not the banner, is what AndroidView sizes with fillMaxWidth.
        return container
    }
}
