package com.sap.cloud.mobile.foundation.settings

import kotlinx.coroutines.CoroutineScope

/**
 * Implements suspend (CoroutineScope) -> Unit, so instances fit wherever a suspending block taking
 * a scope is accepted.
 */
internal class StoreCustomPolicyBlock: suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        throw NullPointerException()
    }

}
