package com.sap.ariba.ibx.ui.picker.compose

internal object BottomBarSizeLambda : (Any?) -> Any {
    /**
     * Integer division truncates toward zero, so 7 gives 3 and -7 gives -3. A non-Number argument
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        // half of the given size
        return (p1 as Number).toInt() / 2
    }
}
