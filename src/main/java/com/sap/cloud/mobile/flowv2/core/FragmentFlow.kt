/*
 * Wraps one fragment class as a one-step flow: runStep maps index -100 to the configured step id
 * and fragment, maps that step id to the -200 end marker, and maps anything else to null.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import kotlin.reflect.KClass

class FragmentFlow(private val stepId: Int, private val fragmentClass: KClass<out Any>, application: Application) : Flow(application) {
    override suspend fun runStep(index: Int, data: BusinessDataMap): Pair<Int, KClass<out Any>?>? {
        when (index) {
            -100 -> {
                return Pair(stepId, fragmentClass)
            }
            stepId -> {
                return Pair(-200, null) /* end step */
            }
            else -> return null
        }
    }
}
