/*
 * Parcelable snapshot of an attachment section's display state: the attachments to show, those not
 * yet downloaded, and flags for viewing, loading and visibility.
 */
package com.sap.ariba.ibx.attachment

import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class AttachmentUiState(
    val attachments: List<AttachmentItem2>,
    val notDownloadedAttachments: List<AttachmentItem>,
    val isViewAttachmentEnabled: Boolean,
    val isLoadingAttachment: Boolean,
    val isVisible: Boolean
)  : Parcelable
