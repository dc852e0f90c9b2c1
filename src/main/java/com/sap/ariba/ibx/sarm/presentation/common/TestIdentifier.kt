package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

/** Tags the element for UI tests; the tag is also exposed as its resource id. */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.testIdentifier(identifier: String): Modifier =
    semantics { testTagsAsResourceId = true }.testTag(identifier)
