package com.sap.ariba.ibx.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * Base class for all MainFragment the app.
 * @property inflate property that provides an instance of a typed ViewBinding to be used in this Fragment.
 */
abstract class BaseAribaMainFragment<VB : ViewBinding> constructor(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseAribaFragment<VB>(inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so code running in the base onCreate chain already sees this
        // as a main fragment.
        this.isMainFragment = true
        super.onCreate(savedInstanceState)
    }

}
