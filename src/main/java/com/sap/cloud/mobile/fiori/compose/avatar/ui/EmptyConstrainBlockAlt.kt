/*
 * Supplies a constraint block that adds no constraints to the element it is applied to.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

private object EmptyConstrainBlockAlt : (ConstrainScope) -> Unit {
    override fun invoke(refs: ConstrainScope) = Unit
}
