/*
 * Holds a LinearLayout root together with the views inside it: the attachment cell, the header and
 * message cells, the helper text, the download button and an included divider binding. Callers
 * reach each of them as a field.
 */
package binding

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell
import com.sap.cloud.mobile.fiori.`object`.ObjectCell
import databinding.DividerBinding

/** The views of the attachments section (layout attachments_view) that AttachmentsView binds. */
class AttachmentsViewBinding(
    private val rootView: LinearLayout,
    val attachmentSectionAttachments: AttachmentFormCell,
    val divider: DividerBinding,
    val attachmentSectionDownloadButton: Button,
    val attachmentSectionHeader: ObjectCell,
    val attachmentSectionHelper: TextView,
    val attachmentSectionMessage: ObjectCell,
) : ViewBinding {
    /**
     * Hands back the LinearLayout the binding was built around.
     */
    override fun getRoot(): View = rootView
}
