/*
 * Ignores its nullable Composer and Int arguments and always throws NullPointerException when
 * called.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.runtime.Composer

internal class ObjectCardGridLambda3 : Function2<Composer?, Int, Unit> {
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        throw NullPointerException()
    }
}
