/*
 * Groups three text styles, for items, headers and counters, with data-class value equality.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.ui.text.TextStyle

data class DataTableStyle( val itemTextStyle: TextStyle , val headerTextStyle:TextStyle, val counterTextStyle:TextStyle
)
