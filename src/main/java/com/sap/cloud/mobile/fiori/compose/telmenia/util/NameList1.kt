/*
 * Maps each regex MatchResult to its matched text, taken from value.
 */
package com.sap.cloud.mobile.fiori.compose.telmenia.util

import kotlin.text.MatchResult

internal class NameList1 : Function1<MatchResult, String> {
    override fun invoke(it: MatchResult): String = it.value
}
