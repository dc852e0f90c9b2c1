/*
 * Shows a progress screen for data migration and drives it through the flow view model's shared
 * business data map. When the view is created, the fragment sets a progress title and posts a
 * WarningMessage under the interrupt-event key. One of the message's callbacks runs doMigration,
 * which reads the IMigrationFlowModel stored under "key.migration.flow.model" and passes it to
 * executeMigrationAsync. The other callback posts a FlowInterruptEvent under the same key.
 * onCreateView must run before anything reads progressMigration, since binding is lateinit.
 */
package com.sap.cloud.mobile.flowv2.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.onboarding.SimpleProgressBindingFourth
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.onboarding.SimpleProgressScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import app.flow.FlowInterruptEvent
import app.flow.WarningMessage
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class MigrationFragment : FlowStepFragment() {
    private lateinit var binding: SimpleProgressBindingFourth
    /**
     * The getter reads through binding on each access, so it throws if used before onCreateView
     * assigns binding.
     */
    private val progressMigration: SimpleProgressScreen get() = binding.simpleProgressScreen


    private fun doMigration() {
        // The coroutine runs in the view model's scope rather than the fragment's, so it follows
        // the view model's lifetime.
        flowViewModel.viewModelScope.launch {
            // A null entry throws IllegalStateException inside the coroutine, and an entry of
            // another type fails the cast with ClassCastException.
            val migrationModel =
                flowViewModel.businessDataMap.get("key.migration.flow.model") as IMigrationFlowModel?
                    ?: throw IllegalStateException("No migration model provided.")
            executeMigrationAsync(requireActivity().application, migrationModel)
        }

    }

    private fun updateProgress(resId: Int) {
        // MainScope dispatches to the main thread, so the screen is updated there whichever thread
        // calls this.
        MainScope().launch {
            progressMigration.a(getString(resId))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = cloneLayoutInflater(inflater).inflate(2131558576, container, false)
        val screen = ViewBindings.findChildViewById<SimpleProgressScreen>(view, 2131363011)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363011)
            )
        // The cast assumes the inflated root is a ConstraintLayout; any other root throws
        // ClassCastException.
        val layout = view as ConstraintLayout
        binding = SimpleProgressBindingFourth(layout, screen)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateProgress(R.string.backend_switch_data_migration_title)
        flowViewModel.businessDataMap.put(
            WarningMessage(
                getString(R.string.backend_switch_data_migration_error),
                null,
                getString(R.string.skip),
                getString(R.string.retry),
                { doMigration() },
                {
                    // Posts the same event under the same key as InterruptEventAction does.
                    flowViewModel.businessDataMap.put(
                        FlowInterruptEvent(null),
                        "key.flow.interrupt.event",
                        true
                    )
                }
            ),
            "key.flow.interrupt.event",
            true
        )
    }

}
