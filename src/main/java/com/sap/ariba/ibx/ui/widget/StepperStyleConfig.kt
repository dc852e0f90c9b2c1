package com.sap.ariba.ibx.ui.widget

/** How a quantity stepper's buttons show (the state FioriStyleConfig builds), as the line item screen names it. */
typealias QuantityStepperConfig = ClickListenerAdapter

/** A preset of the stepper's buttons by where the quantity sits (the types FioriStyleConfig knows). */
fun StepperStyleConfig(type: Int): QuantityStepperConfig = FioriStyleConfig(type)

/**
 * The stepper's buttons given one by one: the increment button ([disabled] false turns it off) at [disabledAlpha],
 * the decrement button at [loadingAlpha], and whether the value can still be typed ([retry]).
 */
fun StepperStyleConfig(
    disabled: Boolean,
    disabledAlpha: Float,
    loading: Boolean,
    loadingAlpha: Float,
    retry: Boolean,
): QuantityStepperConfig = FioriStyleConfig(disabled, disabledAlpha, loading, loadingAlpha, retry)
