/*
 * Shows a single-category chooser preview whose options are generated locally, with a simulated
 * two-second search and page-by-page loading. The query, offset, selected option and category
 * indices, option list and loading flag are all remembered state. The chooser's callbacks update
 * that state: a category change resets the offset and query and rebuilds the list, a query change
 * rebuilds the list after a delay, and loading more appends another page. The selected option is
 * kept as an index into the current list.
 */
package com.sap.ariba.ibx.ui.picker.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import com.sap.ariba.ibx.api.ariba.data.service.requisition.SearchScope
import com.sap.ariba.ibx.data.dto.requisition.CustomFieldType
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.data.dto.requisition.MetadataType
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.listpicker.ListPickerItem
import kotlin.time.Duration.Companion.seconds

/** Preview content for the single-category chooser with simulated searching and paging. */
@Composable
fun ChooserPreviewLambda2() {
    var dialogOpen by remember { mutableStateOf(false) }
    var query by remember { mutableStateOf("") }

    // Rebuilt on every recomposition; each value in PickerOptions.optionRange becomes a scope
    // whose id is its string and whose label is "Category #n".
    val categories = PickerOptions.optionRange.map {
        SearchScope(it.toString(), "Category #$it")
    }
    // Passed to PickerOptions.createOptions on every rebuild; each page load adds 20 to it.
    val offset = remember { mutableIntStateOf(20) }
    // -1 means nothing is selected; onItemSelected stores the result of indexOf, which is -1 when
    // the item is not in the list.
    val selectedOptionIdx = remember { mutableIntStateOf(-1) }
    val selectedCategoryIdx = remember { mutableIntStateOf(0) }
    // Built once from offset 20, an empty query and category 0; after that only the chooser
    // callbacks replace or extend it.
    var options by remember {
        mutableStateOf<List<Pair<String, Int>>>(
            PickerOptions.createOptions(
                offset.intValue,
                query,
                categories[selectedCategoryIdx.intValue],
            ),
        )
    }
    var isLoading by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        val field = FieldMetadata(
            CustomFieldType.Chooser,
            "Label",
            "Chooser Field",
            true,
            true,
            false,
            MetadataType.AccountingSummary,
        )
        // The list can shrink after a category or query change, so a stale index is checked
        // against the size (for example, index 25 with 20 options gives no chip) rather than
        // risking an out-of-bounds read.
        val selectedOptionChipText =
            if (selectedOptionIdx.intValue >= 0 &&
                selectedOptionIdx.intValue < options.size
            ) {
                options[selectedOptionIdx.intValue]
            } else {
                null
            }

        singleCategoryChooser(
            field = field,
            label = "Option X",
            selectedOptions = options,
            selectedOptionChip = selectedOptionChipText,
            editable = true,
            isLoading = isLoading,
            scopes = categories,
            selectedCategory = selectedCategoryIdx.intValue,
            setSelectedCategory = { idx, category ->
                selectedCategoryIdx.intValue = idx
                offset.intValue = 0
                query = ""
                options = PickerOptions.createOptions(offset.intValue, query, category)
            },
            onClose = { dialogOpen = false },
            onItemSelected = {
                selectedOptionIdx.intValue = options.indexOf(it)
            },
            setQuery = {
                query = it
                // simulating a query that takes two seconds to load
                isLoading = true
                scope.launch {
                    // The wait runs in the coroutine, so the query and category are read when the
                    // delay ends, not when typing happened.
                    delay(2.seconds)
                    // Resets to the starting value of 20, so paging restarts from the first page.
                    offset.intValue = 20
                    // Replaces the list instead of appending, dropping pages loaded for the
                    // previous query.
                    options = PickerOptions.createOptions(
                        offset.intValue,
                        query,
                        categories[selectedCategoryIdx.intValue],
                    )
                    // Cleared only after the new list is in place.
                    isLoading = false
                }
            },
            loadMoreItems = {
                offset.intValue += 20
                options += PickerOptions.createOptions(
                    offset.intValue,
                    query,
                    categories[selectedCategoryIdx.intValue],
                )
            },
        ) { _, item ->
            ListPickerItem(item.second, item.first) {
                // The row shows the pair's text, while ListPickerItem also receives the number and
                // the text.
                Text(text = item.first, modifier = Modifier.fillMaxWidth())
            }
        }

        if (dialogOpen) {
            Dialog(
                onDismissRequest = {
                    dialogOpen = false
                },
            ) {
            }
        }
    }
}
