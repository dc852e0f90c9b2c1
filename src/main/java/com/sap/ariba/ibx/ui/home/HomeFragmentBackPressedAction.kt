/*
 * Handles back press on the home screen: in the fragment's lifecycle scope it drops the session
 * config, then finishes the hosting activity.
 */
package com.sap.ariba.ibx.ui.home

import androidx.lifecycle.lifecycleScope

import com.sap.ariba.ibx.ui.MenuActivity

import kotlinx.coroutines.launch

internal class HomeFragmentBackPressedAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val fragment = fragment
        fragment.lifecycleScope.launch {
            (fragment.requireActivity() as MenuActivity).dropSessionConfig()
            // This runs only after dropSessionConfig returns.
            fragment.requireActivity().finish()
        }
    }

}
