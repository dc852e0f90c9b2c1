/*
 * Retry callback that clears the previous error before asking the view model to reload the schema.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel

class FetchSchemaRetry(private val viewModel: FetchSchemaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
        viewModel.loadSchema()
    }
}
