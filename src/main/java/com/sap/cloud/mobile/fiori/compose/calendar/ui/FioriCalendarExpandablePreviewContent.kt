/*
 * Renders FioriCalendarLambdas.FioriCalendarLambda8 as the content of FioriTheme. invoke does not
 * read the flags field.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

internal class FioriCalendarExpandablePreviewContent(private val flags: Int) : @Composable
() -> Unit {

    @Composable
    override fun invoke() {
        FioriTheme(content = FioriCalendarLambdas.FioriCalendarLambda8)
    }
}
