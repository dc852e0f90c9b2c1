package com.sap.ariba.ibx.ui.picker.compose

// empty callback for the multi-select picker
internal object MultiListPickerEmptyAction : () -> Unit {
    /**
     * A stateless object, so every use shares one instance and a call changes nothing.
     */
    override fun invoke() {
        // no-op callback
    }
}
