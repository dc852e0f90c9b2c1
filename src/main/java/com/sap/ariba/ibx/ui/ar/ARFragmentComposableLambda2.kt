package com.sap.ariba.ibx.ui.ar

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

/**
 * Root of the AR screen: a scaffold hosting [ARFragmentComposableLambda1].
 */
internal val ARFragmentComposableLambda2: @Composable () -> Unit = {
	Scaffold(content = ARFragmentComposableLambda1)
}
