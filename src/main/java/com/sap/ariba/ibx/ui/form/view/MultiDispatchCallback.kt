package com.sap.ariba.ibx.ui.form.view

/**
 * One object implements many callback interfaces; where a method serves several of them, kind
 * picks the branch, and target is cast to whatever that branch expects.
 */
@Suppress("UNCHECKED_CAST")
class MultiDispatchCallback(val kind: Int, val target: Any?) : FormViewCallbacks, FormViewHost, StepperValueChangeListener {

    /** Kind 1, the form's stepper listener: the input view that gets the stepper's values. */
    override val owner: Any? get() = target
}
