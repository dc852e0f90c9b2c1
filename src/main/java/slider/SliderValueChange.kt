package slider

import vc.l_2

class SliderValueChange(
    val onValueChange: SliderValueChange,
    val state: AccountingSectionKt
) : l_2 {
    override fun invoke(value: Any?): Any? {
        (value as Number).toFloat().let {
            state.value = it
            onValueChange.invoke(it)
        }
        return Unit
    }
}
