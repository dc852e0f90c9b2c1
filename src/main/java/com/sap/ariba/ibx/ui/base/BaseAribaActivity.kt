package com.sap.ariba.ibx.ui.base

import com.sap.ariba.ibx.ui.base.permissions.PermissionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base class for all Activities in the app.
 */

@AndroidEntryPoint
open class BaseAribaActivity : Hilt_BaseAribaActivity() {

    /**
     * Hilt injects this during onCreate, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var rootPermissionManager: PermissionManager

}
