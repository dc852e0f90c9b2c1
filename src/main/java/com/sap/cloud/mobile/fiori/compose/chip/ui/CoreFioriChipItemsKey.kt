package com.sap.cloud.mobile.fiori.compose.chip.ui

/**
 * Item key lambda of the lazy chip row; no keys are used, so it is never called.
 */
class CoreFioriChipItemsKey protected constructor() : (Int) -> Any? {
    /**
     * Any call throws, so no caller can obtain a key from it.
     */
    override fun invoke(chipIndex: Int): Any? {
        throw NullPointerException()
    }
}
