package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderRowData

/** Composes [ExtendedHeaderRow] again with the same arguments. */
internal fun ExtendedHeaderRowLambda(
  data: MobileCardExtendedHeaderRowData,
  colors: CardColorSet,
  modifier: Modifier,
  prependIcon: Boolean,
  maxLines: Int
): @Composable () -> Unit = {
          ExtendedHeaderRow(
            data,
            colors,
            modifier,
            prependIcon,
            maxLines
          )
        }
