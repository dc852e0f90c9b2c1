package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import kotlin.reflect.KClass
import org.slf4j.LoggerFactory

/**
 * This abstract class describes a "Flow". Each "Flow" object has a pre-defined set of steps.
 * Concrete flow object must extend this class.
 */
abstract class Flow (val application: Application) {

    companion object {
        init {
            LoggerFactory.getLogger(Flow::class.java)
        }
        const val START_CODE = 0
        /**
         * Walks the steps in order and returns the first result that is not -200. A finished step
         * gets afterStep(), and the next step is entered with -100 so that it starts fresh.
         * Returns (-200, null) when the last step finishes, and null when no step answers the id.
         */
        internal suspend fun getNextStep(flow: Flow, stepId: Int, businessData: BusinessDataMap): Pair<Int, Any?>? {
            var nextStepId = stepId
            // -100 starts the flow, a step result of -200 means the step has finished
            if (stepId == -100) {
                // onStart runs before the loop because subclasses may add steps there.
                flow.onStart(businessData)
            }
            for (step in flow.steps) {
                val stepResult = step.runStep(nextStepId, businessData)
                if (stepResult != null) {
                    if (stepResult.first != -200) {
                        return stepResult
                    } else {
                        step.afterStep()
                        return if (step == flow.steps.last()) {
                            Pair(-200, null)
                        } else {
                            nextStepId = -100
                            continue
                        }
                    }
                }
            }
            return null
        }
    }

    /**
     * Steps are Flows themselves, so a whole sub-flow can be one step.
     */
    internal val steps = ArrayList<Flow>()
    var started = false

    /** The onStart() hook function, which is used to initialize the [businessData] according
     * to each [Flow] object. It can also do extra required setup before any steps is executed.*/
    protected open suspend fun onStart(businessData: BusinessDataMap) {}

    /** The onTerminate() hook function, run when the flow is cancelled; does nothing by default.*/
    open suspend fun onTerminate(businessData: BusinessDataMap) {}

    /** The onFinish() hook function, run when the flow's last step is done; does nothing by default.*/
    open suspend fun onFinish() {}

    /**
     * By default a flow used as a step resolves its own nested steps.
     */
    open suspend fun runStep (stepId: Int, businessData: BusinessDataMap): Pair<Int, Any?>? {
        return getNextStep(this, stepId, businessData)
    }

    open suspend fun afterStep() {}

    /**
     * Each screen step is wrapped in a FragmentFlow tied to this flow's application.
     */
    fun addStep(stepId: Int, fragmentClass: KClass<*>) {
        steps.add(
            FragmentFlow(
                stepId,
                fragmentClass,
                application
            )
        )
    }
}
