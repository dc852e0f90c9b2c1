/*
 * Action reporting that the server request for one cart transaction failed.
 */
package com.sap.ariba.ibx.cart

import com.google.android.gms.internal.mlkit_vision_common.LocalCartAction

data class ErrorFromRemote(val transactionId: String) : LocalCartAction()
