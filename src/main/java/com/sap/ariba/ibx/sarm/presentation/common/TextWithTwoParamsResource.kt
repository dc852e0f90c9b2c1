package com.sap.ariba.ibx.sarm.presentation.common

/**
 * Represents text with two parameters resource.
 * @param resId Resource ID.
 * @param param1 The first text value for the parameter.
 * @param param2 The second text value for the parameter.
 */
public data class TextWithTwoParamsResource(val resId: Int, val param1: String, val param2: String) : TextResource() {
    /**
     * Replaces only the generated toString; equality needs resId and both params equal, in order.
     */
    override fun toString(): String = "TextWithTwoParams(resId=$resId, param1=$param1, param2=$param2)"
}
