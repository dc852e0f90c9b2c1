/*
 * Preview composable that wires a multi-select picker to remembered state: a loaded item list, a
 * selection set, a dialog flag and an open flag. Picking a pair adds it to the selection and
 * raises the flag, which shows a dialog listing the whole selection until it is dismissed. The
 * load callback runs the producer in the composition's coroutine scope and appends whatever it
 * returns to the list.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.N
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import kotlinx.coroutines.launch
import app.listpicker.ListPickerItem

internal object PickerPreviewLambda1 {
  @Composable
  operator fun invoke() {
    val items = remember { mutableStateListOf<Pair<String, Int>>() }
    val selection = remember { mutableStateOf(emptySet<Pair<String, Int>>()) }
    // Remembered so the suspend lambda keeps capturing the same state list across recompositions.
    val itemProducer = remember<suspend () -> Result<List<Pair<String, Int>>>> {
      { PickerPreviewItemProducer(items) }
    }
    val itemProducerKey = remember { mutableStateOf(false) }
    val itemContent : (Int, Pair<String, Int>) -> ListPickerItem = PickerPreviewToListPickerItem
    val expanded = remember { mutableStateOf(true) }
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxSize().N()) {
      val isOpen = expanded.value
      val field = FieldMetadata(CustomFieldType.PickList, "Items", "MultiPicker", true, false, false,
          MetadataType.AccountingDetails)
      val selectedItems = selection.value.toSet()
      // Reads selection.value when called, so picks accumulate: {a} plus b gives {a, b}, and a
      // repeated pick leaves the set unchanged.
      val onUpdate : (Pair<String, Int>) -> Unit = remember {
        {
          itemProducerKey.value = true
          selection.value = selection.value + it
        }
      }
      multiListPicker(field, isOpen, items, selectedItems, itemContent, onUpdate,
          {
            // Launched in the remembered scope, so a pending load is cancelled once this
            // composable leaves the composition; only success appends.
            scope.launch {
              itemProducer().onSuccess { items.addAll(it) }
            }
          })
    }
    // The dialog stays in the composition only while the flag is true; dismissing it resets the
    // flag.
    if (itemProducerKey.value) {
      val onDismiss = remember { { itemProducerKey.value = false } }
      Dialog(onDismiss) {
        PickerPreviewDialogContent(selection, itemContent)()
      }
    }
  }
}
