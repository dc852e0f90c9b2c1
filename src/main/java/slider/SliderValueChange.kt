/*
 * Function1 callback that converts its Number argument to Float, stores it in state.value,
 * forwards the Float to onValueChange and returns Unit. For example, an Int 3 becomes 3.0f, and a
 * non-Number argument throws ClassCastException.
 */
package slider


class SliderValueChange(
    val onValueChange: SliderValueChange,
    val state: AccountingSectionKt
) : Function1 {
    override fun invoke(value: Any?): Any? {
        (value as Number).toFloat().let {
            state.value = it
            onValueChange.invoke(it)
        }
        return Unit
    }
}
