package transition

import com.google.android.material.transition.MaterialSharedAxis

/** A screen's horizontal slide: in from the end when [forward], back towards it otherwise. */
fun ScreenTransition(forward: Boolean) = MaterialSharedAxis(MaterialSharedAxis.X, forward)
