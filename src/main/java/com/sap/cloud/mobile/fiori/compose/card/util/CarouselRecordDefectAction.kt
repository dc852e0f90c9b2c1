package com.sap.cloud.mobile.fiori.compose.card.util

/**
 * An action handler function which can be invoked when the
 * footer action button "Record Defect" is clicked
 */
internal class CarouselRecordDefectAction : () -> Unit {
    /**
     * Builds the toast from a fixed label because this class takes no constructor parameters and
     * holds no Context.
     */
    override fun invoke() {
        showToast(null, "Record Defect")
        throw NullPointerException()
    }
}
