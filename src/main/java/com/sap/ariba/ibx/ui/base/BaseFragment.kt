package com.sap.ariba.ibx.ui.base

import com.sap.ariba.ibx.ui.base.permissions.PermissionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base class for all Fragments in the app.
 */
@AndroidEntryPoint
open class BaseFragment : Hilt_BaseFragment() {

    @Inject
    lateinit var permissionManager: PermissionManager
    /**
     * Defaults to false; BaseAribaMainFragment sets it to true before onCreate.
     */
    var isMainFragment: Boolean = false

}
