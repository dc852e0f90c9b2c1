/*
 * Suspending action that loads the schema through the view model, leaving any error untouched.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel

class FetchSchemaLoad(private val viewModel: FetchSchemaViewModel) {
    internal suspend operator fun invoke() {
        viewModel.loadSchema()
    }
}
