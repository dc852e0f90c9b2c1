/*
 * Groups the picker state, callbacks, dialog flags and lists that multi-realm list picker content
 * reads, so they travel as one argument.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.sap.cloud.mobile.fiori.compose.listpicker.ui.ListPickerState
import com.sap.cloud.mobile.fiori.compose.progressindicator.FioriProgressIndicatorState

/**
 * The two MutableState fields are held by reference, so setting a dialog flag through this config,
 * or through a copy() of it, changes the caller's state; the lambdas send selection and list
 * changes back to the caller.
 */
data class MultiRealmListPickerContentConfig(
                                             val listPickerState : ListPickerState,
                                             val onSelectionUpdated: (Int) -> Unit,
                                             val innerPadding: PaddingValues,
                                             val stringList : List<String>,
                                             val updateStringList : (List<String>) -> Unit,
                                             val displayValue: String,
                                             val openChangeSiteDialog : MutableState<Boolean>,
                                             val openInfoDialog : MutableState<Boolean>,
                                             val realmList : List<String>,
                                             val loadingState : FioriProgressIndicatorState,
                                             val listPickerList: @Composable (List<String>) -> Unit)
