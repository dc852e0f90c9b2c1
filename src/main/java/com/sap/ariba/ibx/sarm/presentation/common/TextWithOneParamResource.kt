package com.sap.ariba.ibx.sarm.presentation.common

/**
 * Represents text with one parameter resource.
 * @param resId Resource ID.
 * @param param The text value for the parameter.
 */
public data class TextWithOneParamResource(val resId: Int, val param: String) : TextResource() {
    /**
     * Replaces only the generated toString; equals and hashCode still cover resId and param.
     */
    override fun toString(): String = "TextWithOneParam(resId=$resId, param=$param)"
}
