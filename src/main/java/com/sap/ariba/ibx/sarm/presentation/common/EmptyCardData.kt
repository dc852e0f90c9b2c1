/*
 * Value holder for an empty card's title and description; equality compares both strings.
 */
package com.sap.ariba.ibx.sarm.presentation.common

data class EmptyCardData(val title: String, val description :String)
