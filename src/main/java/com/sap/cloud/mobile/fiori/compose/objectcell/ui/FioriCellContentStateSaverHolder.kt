/*
 * Supplies an initializer that returns the same FioriCellContentState instance on every call.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

internal class FioriCellContentStateInitializer(private val state: FioriCellContentState) :
    () -> Any {
    override fun invoke(): Any {
        return state
    }

}
