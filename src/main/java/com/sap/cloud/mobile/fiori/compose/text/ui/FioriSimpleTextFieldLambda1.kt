/*
 * Renders a required "ID" simple text field with a placeholder, an error message and a leading
 * search-scan drawable icon. It starts from an empty TextFieldValue whose edits are dropped by a
 * no-op change callback.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.input.TextFieldValue
import app.textfield.FioriTextFieldContent
import app.textfield.FioriTextFieldIcon
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Fiori Simple Text Field Preview helper function
 *
 */
@Suppress("ClassName")
internal class FioriSimpleTextFieldLambda1 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // TextFieldValue() holds empty text. Since no remember wraps it, it is recreated empty on
        // each recomposition.
        val value = TextFieldValue()
        val content = FioriTextFieldContent(
            label = "ID",
            required = true,
            placeHolder = "000-000-0000",
            errorMessage = "ID was mandatory"
        )
        // icon from a drawable resource id
        val as2Icon = FioriTextFieldIcon(FioriIcon(R.drawable.fiori_search_scan))
        // isError is not passed, so the error flag is left at the callee's default even though an
        // errorMessage is supplied.
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda1OnValueChange.instance,
            content = content,
            leadingIcon = as2Icon
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda1 = FioriSimpleTextFieldLambda1()
    }
}
