/*
 * Constraint block that adds no links, so the element stays unanchored.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object AvatarEmptyConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = run { }
}
