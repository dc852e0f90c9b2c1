/*
 * Provides a function object that takes an action of type T, a no-argument callback, a Composer
 * and an Int of change flags.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.ui

import androidx.compose.runtime.Composer

class ActionProcessorLambda1<T : Any> : (T, () -> Unit, Composer, Int) -> Unit {

    /**
     * Because T is bounded by Any, the action argument can never be null.
     */
    override fun invoke(action: T, callback: () -> Unit, composer: Composer, changed: Int) {
        throw NullPointerException()
    }
}
