package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.ui.semantics.l_2

/**
 * Semantics block that sets no properties; one shared instance.
 */
internal object SubheadlineClearSemantics1 : vc.l_2<l_2, Unit> {
    override fun invoke(it: l_2) { }
}
