/*
 * Provides a stateless singleton function object whose invoke returns immediately, doing nothing.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object LcListCell1Action2 : () -> Unit {
    override fun invoke() {

    }
}
