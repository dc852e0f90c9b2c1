/*
 * Runs getFieldsMetadata in a child coroutine and returns its awaited value, not a Deferred.
 */
package com.sap.ariba.ibx.ui.checkout

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

suspend fun OrderRegistrationViewModel.fieldsMetadataDeferred() = coroutineScope {
    async { getFieldsMetadata() }
}.await()
