/*
 * Shows the user's accounting entries in a list under a toolbar. onViewCreated first attaches the
 * adapter and sets up the toolbar, then collects the view model's user flow, and each emitted user
 * replaces the adapter's list. Collection runs only while the view is at least STARTED.
 */
package com.sap.ariba.ibx.ui.userprofile

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_common.ToolbarHelper
import com.sap.ariba.ibx.databinding.FragmentUserProfileBinding
import com.sap.ariba.ibx.ui.base.BaseAribaFragment
import kotlinx.coroutines.launch

class UserProfileFragment :
        BaseAribaFragment<FragmentUserProfileBinding>(FragmentUserProfileBinding::inflate) {
    private val isBottomNavVisible = false
    override fun isBottomNavVisible() = isBottomNavVisible

    private val viewModel: UserProfileViewModel by viewModels()

    private val userAccountingInfoAdapter =
            UserProfileAdapter(UserProfileAdapter.DIFF_CALLBACK)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initViewModel()
    }

    /**
     * The adapter is a fragment field and outlives each view, so detaching it here keeps it from
     * holding the destroyed RecyclerView.
     */
    override fun onDestroyView() {
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initView() {
        binding.recyclerView.adapter = userAccountingInfoAdapter
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        ToolbarHelper.padTopByStatusBar(binding.toolbar)
        ViewCompat.setAccessibilityHeading(binding.toolbar, true)
    }

    override fun applyInsets() {
        super.applyInsets()
        EdgeToEdgeInsets.padBottomByNavigationBar(binding.recyclerView)
    }

    private fun initViewModel() {
        val user = viewModel.user

        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection below STARTED and restarts it on return, and
            // the StateFlow replays its current user, so the list is resubmitted.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) { user.collect { userAccountingInfoAdapter.submitList(it.userAccountingInfo) } }
        }
    }
}
