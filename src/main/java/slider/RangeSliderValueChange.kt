/*
 * Function1 callback that casts its argument to d_2, stores it in state.value, forwards it to
 * onValueChange and returns Unit. An argument of any other type throws ClassCastException.
 */
package slider

import charrange.d_2

class RangeSliderValueChange(
    val onValueChange: RangeSliderValueChange,
    val state: EmptyStateImage
) : Function1 {
    override fun invoke(value: Any?): Any? {
        (value as d_2).let {
            state.value = it
            onValueChange.invoke(it)
        }
        return Unit
    }
}
