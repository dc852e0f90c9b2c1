/*
 * Callable action that, when invoked, posts a FlowInterruptEvent into the fragment's flow view
 * model business data map.
 */
package com.sap.cloud.mobile.flowv2.util

import app.flow.FlowInterruptEvent

internal class InterruptEventAction internal constructor(private val fragment: MigrationFragment) : () -> Unit {
    override fun invoke() {
        fragment.run {
            flowViewModel.businessDataMap.put(FlowInterruptEvent(null), "key.flow.interrupt.event", true)
        }
    }
}
