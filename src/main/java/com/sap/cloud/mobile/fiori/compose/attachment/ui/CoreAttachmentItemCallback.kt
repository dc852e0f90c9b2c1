package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.k_2
import com.sap.cloud.mobile.fiori.compose.attachment.model.FioriAttachmentItem

/**
 * Forwards an updated attachment and, when [onResult] is set, observes the
 * results with [lifecycleOwner].
 */
internal fun onAttachmentItemUpdated(
    onItemUpdated: (Int, FioriAttachmentItem) -> Unit,
    onResult: ((List<*>) -> Unit)?,
    lifecycleOwner: LifecycleOwner,
): (Int, FioriAttachmentItem) -> Unit = { index, attachment ->
    onItemUpdated(index, attachment)
    if (onResult != null) {
        // Each update registers another observer tied to lifecycleOwner. A null list reaching it
        // makes forwardResults throw through !!.
        k_2.f(null).observe(lifecycleOwner, Observer(forwardResults(onResult)))
    }
}
