package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composer

internal class FioriObjectCellListKtFioriObjectCellList3() : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        throw NullPointerException()
    }
}
