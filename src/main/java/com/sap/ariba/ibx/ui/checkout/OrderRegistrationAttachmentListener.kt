package com.sap.ariba.ibx.ui.checkout

import app.action.DeleteAttachmentTapped
import app.action.ViewAttachmentTapped
import app.action.DynatraceLogger
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import com.sap.cloud.mobile.fiori.attachment.p_2
import android.view.View

class OrderRegistrationAttachmentListener(
    val fragment: OrderRegistrationFragment
) : p_2 {
    override fun b(view: View?, position: Int) {

    }

    /**
     * Deletes, resets the progress indicator text, then logs the tap.
     */
    override fun a(attachment: AttachmentItem2) {
        with(fragment) {
            viewModel.deleteAttachment(attachment)

            // progressIndicatorState is touched only once isProgressInitialized is true.
            isProgressInitialized.takeIf { it }?.run {
                progressIndicatorState.setMessage("")
            }

            (logger as DynatraceLogger).log(DeleteAttachmentTapped)
        }
    }

    override fun c(view: View?, position: Int) {

    }

    override fun d(attachment: AttachmentItem2): Boolean {
        (fragment.logger as DynatraceLogger).log(ViewAttachmentTapped)
        // The tap is logged before this check, so it is recorded even when viewing is disabled.
        return !fragment.isViewAttachmentEnabled.get()
    }
}
