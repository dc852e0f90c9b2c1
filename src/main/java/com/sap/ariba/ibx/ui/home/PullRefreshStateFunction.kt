/*
 * A no-argument function reference whose invocation calls refreshForUserState on its bound
 * receiver, which must be a HomeViewModel or the cast throws.
 */
package com.sap.ariba.ibx.ui.home

import kotlin.jvm.internal.FunctionReferenceImpl

class PullRefreshStateFunction(
    argumentCount: Int, boundReceiver: Any?, ownerType: Class<*>?, functionName: String, functionSignature: String, flags: Int
) : FunctionReferenceImpl(argumentCount, boundReceiver, ownerType, functionName, functionSignature, flags), () -> Any? {
    override fun invoke() {
        (receiver as HomeViewModel).refreshForUserState()
    }

}
