/*
 * Click handler for the tool-tip text; it receives the clicked character offset and re-reads the
 * holder's list on every click.
 */
package com.sap.cloud.mobile.fiori.compose.barcode.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.ui.platform.V0_2
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import java.util.LinkedList

internal class ToolTipsLambda3(
    private val hyperlink: TaggedHolder,
    platformValue: V0_2
) : Function1<Int, Unit> {
    override fun invoke(offset: Int) {
        // The cast requires the holder's value to be a LinkedList, and the offset is never read.
        val iterator = (hyperlink.value as LinkedList<*>).iterator()
        if (iterator.hasNext()) {
            throw V_2.j(iterator)
        }
    }
}
