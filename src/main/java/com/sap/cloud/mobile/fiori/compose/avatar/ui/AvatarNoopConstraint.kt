/*
 * Constraint block that applies no links and leaves the scope unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.constraintlayout.compose.ConstrainScope

internal object AvatarNoopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = run { }
}
