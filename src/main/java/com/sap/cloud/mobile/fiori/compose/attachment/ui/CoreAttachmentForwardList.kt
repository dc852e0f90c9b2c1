package com.sap.cloud.mobile.fiori.compose.attachment.ui

/**
 * Forwards an observed, non-null result list to [onResult].
 */
internal fun forwardResults(onResult: (List<*>) -> Unit): (List<*>?) -> Unit = { list ->
    onResult(list!!)
}
