/*
 * Provides a shared callable taking no arguments whose invoke returns at once.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

object McActionIconAction1 : () -> Unit {
    override fun invoke() {

    }
}
