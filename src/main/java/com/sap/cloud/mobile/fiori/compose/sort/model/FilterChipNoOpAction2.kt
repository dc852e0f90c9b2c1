/*
 * Supplies a () -> Unit action that does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

/**
 * No Operation action
 */
internal object FilterChipNoOpAction2 : () -> Unit {
    /**
     * Empty body, so invoking it has no effect.
     */
    override fun invoke() {
    }
}
