/*
 * Renders a "Name" field whose only content is its label, with a leading search-scan icon loaded
 * from a drawable resource id. It starts from an empty value and uses a no-op change callback.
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
internal class FioriSimpleTextFieldLambda3 : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val value = TextFieldValue()
        // icon from a drawable resource id
        val as2Icon = FioriTextFieldIcon(FioriIcon(R.drawable.fiori_search_scan))
        val content = FioriTextFieldContent(
            label = "Name"
        )

        // No enabled, readOnly or isError argument is passed, so each of those comes from the
        // defaults of FioriSimpleTextField.
        FioriSimpleTextField(
            value = value,
            onValueChange = FioriSimpleTextFieldLambda3OnValueChange.instance,
            content = content,
            leadingIcon = as2Icon,
        )
    }

    companion object {
        val instance: FioriSimpleTextFieldLambda3 = FioriSimpleTextFieldLambda3()
    }
}
