package com.sap.ariba.ibx.ui.form.view

/** A numeric stepper's value listener; [owner] is the input view whose callback gets each value. */
interface StepperValueChangeListener : FormViewHost {
    val owner: Any?
}

/** The stepper's name for the input view it reports to. */
typealias NumericStepperFormInputViewFactory = FormInputView
