/*
 * Previews the first tag sample by running its stored lambda as MaterialTheme content.
 */
package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

@Composable
internal fun PreviewTagsRow(
) {
  MaterialTheme(content = ComposableSingletonsFioriTagsRowKtLambda1.lambda)
}
