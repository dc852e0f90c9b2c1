/*
 * Sets the given attachment list as the LiveData's value, which must happen on the main thread.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

import androidx.lifecycle.MutableLiveData

private suspend fun FioriAttachmentViewModelFetchAttachments1(
    liveData: MutableLiveData<List<FioriAttachmentItem>>,
    result: List<FioriAttachmentItem>
) {
    liveData.value = result
}
