/*
 * Suspending invoke operator taking a w_2 argument; its first step is the call x.k(400L).
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import kotlinx.coroutines.w_2
import kotlinx.coroutines.x

internal class GridAttachmentCellLambda2_4_1 {
    suspend operator fun invoke(scope: w_2): Any? {
        x.k(400L)
        throw NullPointerException()
    }
}
