/*
 * A continuation with no parent completion that stores the result it was last resumed with in
 * result, which starts as a success holding null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.sap.cloud.mobile.foundation.ext

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class AppExtensionStoreReset1 : ContinuationImpl(null) {
    var result: Result<Any?> = Result.success(null)

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        throw NullPointerException()
    }
}
