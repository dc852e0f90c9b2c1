package com.sap.ariba.ibx.ui.base

import android.provider.Settings
import androidx.fragment.app.Fragment
import com.google.android.material.transition.MaterialSharedAxis

class FragmentTransitionController(val fragment: Fragment) {

    fun applyExitAndReenterTransitions() {
        if (!isAnimationEnabled()) {
            // Animations are effectively off due to system settings (e.g., animator_duration_scale = 0).
            return
        }
        fragment.exitTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        fragment.reenterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    fun applyEnterAndReturnTransitions() {
        if (!isAnimationEnabled()) {
            return
        }
        fragment.enterTransition = MaterialSharedAxis(MaterialSharedAxis.Z, true)
        fragment.returnTransition = MaterialSharedAxis(MaterialSharedAxis.Z, false)
    }

    /** Before going back: the transitions that the screen's return uses. */
    fun prepareBackTransition() = applyEnterAndReturnTransitions()

    /** On creation: the transitions the screen opens (and later returns) with. */
    fun applyEnterTransition() = applyEnterAndReturnTransitions()

    /** Before leaving the screen by its close button: the same as [prepareBackTransition]. */
    fun applyExitTransition() = prepareBackTransition()

    fun isAnimationEnabled(): Boolean {
        // Call only while the fragment is attached; requireActivity throws otherwise.
        val context = fragment.requireActivity().contentResolver
        // When the setting is absent the default 1.0 applies, so animations count as enabled.
        val durationScale = Settings.Global.getFloat(
            context,
            Settings.Global.ANIMATOR_DURATION_SCALE,
            1.0f
        )
        // A scale of exactly 0 turns animators off; any positive scale keeps the transitions.
        return durationScale > 0f
    }
}
