/*
 * Renders key/value pairs as Fiori key-value cells in a lazy column, and builds a small top bar
 * whose leading action carries the back label and the caller's onBackClick callback.
 * ErrorMenuItemsList turns each pair into one ErrorMenuItems cell. ErrorTopAppBar remembers its
 * own toolbar and scaffold state, so each place that calls it gets state tied to its own
 * composition.
 */
package com.sap.ariba.ibx.ui.error.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.appbar.model.LeadingAction
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriScrollStrategy
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TitleAlignment
import com.sap.cloud.mobile.fiori.compose.appbar.ui.TopAppBarType
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarScaffoldState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.rememberFioriToolbarState
import com.sap.cloud.mobile.fiori.compose.appbar.ui.FioriTopAppBarConfiguration
import com.sap.cloud.mobile.fiori.compose.appbar.ui.k_2
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import app.keyvalue.KeyValueCellContent

@Composable
fun ErrorMenuItems(
    key: String,
    value: String
) {
    // Zero bottom padding adds no gap, so consecutive cells sit directly against each other.
    FioriKeyValueCell(modifier = Modifier.padding(bottom = 0.dp),
        content = KeyValueCellContent(
            key = key,
            value = value
        )
    )
}

@Composable
fun ErrorMenuItemsList(
    errorsList: List<Pair<String, String>>
) {
    LazyColumn(modifier = Modifier.padding(bottom = 0.dp)) {
        // Each Pair is destructured into key and value, and an empty list renders no rows. No item
        // keys are given, so rows are identified by position.
        items(errorsList) { (key, value) ->
            ErrorMenuItems(key = key, value = value)
        }
    }
}

@Composable
fun ErrorTopAppBar(
    onBackClick: () -> Unit,
) {
    // Reading .value takes the current toolbar state once, so it can seed the scaffold state
    // remembered on the next line.
    val toolbarState = rememberFioriToolbarState(
        FioriTopAppBarConfiguration(TopAppBarType.SMALL),
        FioriScrollStrategy.Floating
    ).value
    val scaffoldState = rememberFioriToolbarScaffoldState(toolbarState)
    k_2.c(
        scaffoldState = scaffoldState.value.a,
        configuration = FioriTopAppBarConfiguration(
            TopAppBarType.SMALL,
            TitleAlignment.START_ALIGNED,
        ),
        leadingAction = LeadingAction(
            androidx.compose.runtime.saveable.i(FioriIcon(2131231106)),
            stringResource(com.sap.ariba.ibx.R.string.back),
            onBackClick,
        )
    )
}
