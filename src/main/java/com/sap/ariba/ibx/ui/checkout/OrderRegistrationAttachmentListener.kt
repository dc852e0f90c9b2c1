/*
 * Forwards attachment list events from the order registration screen to its fragment. A removal
 * deletes the attachment through the fragment's view model and logs an analytics event, while taps
 * and long taps do nothing.
 */
package com.sap.ariba.ibx.ui.checkout

import app.action.DeleteAttachmentTapped
import app.action.ViewAttachmentTapped
import app.action.DynatraceLogger
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import android.view.View
import com.sap.cloud.mobile.fiori.attachment.AttachmentItemListener

class OrderRegistrationAttachmentListener(
    val fragment: OrderRegistrationFragment
) : AttachmentItemListener {
    override fun onItemClick(view: View?, position: Int) {

    }

    override fun onItemRemoved(attachment: AttachmentItem2) {
        with(fragment) {
            viewModel.deleteAttachment(attachment)

            // The progress message is cleared only once the fragment reports that its progress
            // indicator is initialized.
            isProgressInitialized.takeIf { it }?.run {
                progressIndicatorState.setMessage("")
            }

            (logger as DynatraceLogger).log(DeleteAttachmentTapped)
        }
    }

    override fun onItemLongClick(view: View?, position: Int) {

    }

    /**
     * Returns true only when attachment viewing is disabled. The logger must be a DynatraceLogger,
     * or the cast throws.
     */
    override fun shouldRemove(attachment: AttachmentItem2): Boolean {
        (fragment.logger as DynatraceLogger).log(ViewAttachmentTapped)
        return !fragment.isViewAttachmentEnabled.get()
    }
}
