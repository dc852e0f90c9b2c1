/*
 * Replaces the LiveData's value with the given action list, and LiveData requires setting value on
 * the main thread.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

import androidx.lifecycle.MutableLiveData

private suspend fun FioriAttachmentViewModelFetchActions1(
    liveData: MutableLiveData<List<FioriAction<FioriAttachmentState>>>,
    result: List<FioriAction<FioriAttachmentState>>
) {
    liveData.value = result
}
