/*
 * Function object shaped like composable content, taking a Composer and change flags; its
 * constructor is protected.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composer

internal class FioriProfileAvatarContent protected constructor() : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, changed: Int): Unit =
        throw NullPointerException()
}
