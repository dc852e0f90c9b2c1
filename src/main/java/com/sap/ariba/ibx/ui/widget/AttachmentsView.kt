/*
 * Shows an attachment section made of a header, an attachment form cell, a helper text, a divider,
 * a message with a file count and a download button. A style attribute fixes the mode at
 * construction; it is read-only unless the attribute equals 1, and nothing here changes it
 * afterwards. setUiState sets visibility from two lists in the state: the attachments list and the
 * not-downloaded list. The remaining methods pass listeners, editability and the loading flag
 * straight to the form cell or the download button.
 */
package com.sap.ariba.ibx.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import binding.AttachmentsViewBinding
import com.sap.cloud.mobile.fiori.attachment.AttachmentItemListener
import com.sap.cloud.mobile.fiori.formcell.FormCell
import databinding.DividerBinding
import androidx.viewbinding.ViewBindings
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.StyleableIds
import com.sap.ariba.ibx.attachment.AttachmentUiState
import com.sap.cloud.mobile.fiori.attachment.AttachmentFormCell
import com.sap.cloud.mobile.fiori.`object`.ObjectCell

class AttachmentsView @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, 0, 0) {

    // Inflates the layout and looks up every required child view
    private val binding: AttachmentsViewBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.attachments_view, this, false)
        addView(view)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val attachments = ViewBindings.findChildViewById(view, R.id.attachments) as AttachmentFormCell? ?: missingView(R.id.attachments)
        // The divider is kept as a plain View and passed as both view arguments of the
        // DividerBinding.
        val dividerView: View = ViewBindings.findChildViewById(view, R.id.attachments_divider) ?: missingView(R.id.attachments_divider)
        val divider = DividerBinding(dividerView, dividerView, 8)
        val downloadButton = ViewBindings.findChildViewById(view, R.id.attachments_download_button) as Button? ?: missingView(R.id.attachments_download_button)
        val header = ViewBindings.findChildViewById(view, R.id.attachments_header) as ObjectCell? ?: missingView(R.id.attachments_header)
        val helper = ViewBindings.findChildViewById(view, R.id.attachments_helper) as TextView? ?: missingView(R.id.attachments_helper)
        val message = ViewBindings.findChildViewById(view, R.id.attachments_message) as ObjectCell? ?: missingView(R.id.attachments_message)
        AttachmentsViewBinding(view as LinearLayout, attachments, divider, downloadButton, header, helper, message)
    }

    /**
     * Set only in init from the style attribute; setAttachmentsEditable does not change it.
     */
    private var mode = AttachmentViewMode.READ_ONLY

    val attachmentFormCell: AttachmentFormCell
        get() = binding.attachmentSectionAttachments

    init {
        val styleAttrs = context.obtainStyledAttributes(attrs, StyleableIds.styleableIdsThird)
        // Only the value 1 selects EDITABLE; an absent attribute or any other value leaves
        // READ_ONLY.
        if (styleAttrs.getInt(DEFAULT_STATE, 0) == 1) mode = AttachmentViewMode.EDITABLE
        styleAttrs.recycle()

        // Everything starts hidden. Editable mode then shows the divider, helper and attachments
        // cell before any state arrives.
        with(binding) {
            attachmentSectionHeader.visibility = GONE
            attachmentSectionAttachments.visibility = GONE
            attachmentSectionHelper.visibility = GONE
            divider.divider.visibility = GONE
            attachmentSectionMessage.visibility = GONE
            attachmentSectionDownloadButton.visibility = GONE

            if (mode == AttachmentViewMode.EDITABLE) {
                divider.divider.visibility = VISIBLE
                attachmentSectionHelper.visibility = VISIBLE
                attachmentSectionAttachments.visibility = VISIBLE
            }
        }
    }

    fun setUiState(attachmentUiState: AttachmentUiState) {
        // The flag and the count both come from the not-downloaded list. The count feeds the
        // plural headline even when the message is hidden.
        val hasNonDownloadedAttachments = attachmentUiState.notDownloadedAttachments.isNotEmpty()
        val attachmentCount = attachmentUiState.notDownloadedAttachments.size
        val hasDownloadedAttachments = attachmentUiState.attachments.isNotEmpty()

        binding.attachmentSectionMessage.visibility = if (hasNonDownloadedAttachments) VISIBLE else GONE
        binding.attachmentSectionDownloadButton.visibility = if (hasNonDownloadedAttachments) VISIBLE else GONE

        // The cell's value is replaced with the attachments list on every call, in both modes.
        binding.attachmentSectionAttachments.value = attachmentUiState.attachments
        binding.attachmentSectionMessage.headline =
            resources.getQuantityString(R.plurals.number_files, attachmentCount, attachmentCount)

        // For example, in read-only mode with two not-downloaded attachments and no others, the
        // header, message, download button and divider are shown. The attachments cell is hidden,
        // and the headline uses the plural form for 2.
        if (mode == AttachmentViewMode.READ_ONLY) {
            // The divider is hidden only when there are no attachments at all.
            binding.attachmentSectionHeader.visibility = if (hasNonDownloadedAttachments && !hasDownloadedAttachments) VISIBLE else GONE
            binding.attachmentSectionAttachments.visibility = if (hasDownloadedAttachments) VISIBLE else GONE
            binding.divider.divider.visibility = if (hasNonDownloadedAttachments || hasDownloadedAttachments) VISIBLE else GONE
            binding.attachmentSectionHelper.visibility = GONE
        } else {
            // In editable mode the helper, attachments cell and divider always show and the header
            // never does, whatever the lists hold.
            binding.attachmentSectionHelper.visibility = VISIBLE
            binding.attachmentSectionAttachments.visibility = VISIBLE
            binding.attachmentSectionHeader.visibility = GONE
            binding.divider.divider.visibility = VISIBLE
        }
    }

    fun setAttachmentsEditable(isEditable: Boolean) {
        binding.attachmentSectionAttachments.setEditable(isEditable)
    }

    fun setOnValueChangeListener(onValueChangeListener: FormCell.CellValueChangeListener<Any?>) {
        binding.attachmentSectionAttachments.setCellValueChangeListener(onValueChangeListener)
    }

    fun setAddAttachmentTouchListener(touchListener: AttachmentItemListener) {
        binding.attachmentSectionAttachments.o.add(touchListener)
    }

    fun setDownloadClickListener(onClickListener: (View) -> Unit) {
        // Replaces any earlier click listener on the button.
        binding.attachmentSectionDownloadButton.setOnClickListener { onClickListener(it) }
    }

    fun setLoading(isLoading: Boolean) {
        // The button stays disabled while loading, so it cannot be pressed again until
        // setLoading(false) is called.
        binding.attachmentSectionDownloadButton.isEnabled = !isLoading
    }

    companion object {
        /**
         * Used as the styleable index of the mode attribute.
         */
        const val DEFAULT_STATE = 0
    }
}
