/*
 * Click handler with an empty body, so pressing does nothing.
 */
package com.sap.cloud.mobile.fiori.compose.section

object SectionHeaderFooterLambda6Action {
    @JvmStatic
    operator fun invoke() { }
}
