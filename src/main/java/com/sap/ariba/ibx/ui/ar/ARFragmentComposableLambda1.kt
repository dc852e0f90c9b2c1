/*
 * Lays out the AR screen's overlay in a full-size constraint layout inset by the scaffold padding.
 * Each child gets a reference from createRefs, and every callback and flag is fixed here.
 */
package com.sap.ariba.ibx.ui.ar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.sap.ariba.ibx.R

/**
 * Scaffold content of the AR screen: the overlay controls laid out in a constraint layout.
 */
internal val ARFragmentComposableLambda1: @Composable (PaddingValues) -> Unit = { innerPadding ->
	ConstraintLayout(Modifier.fillMaxSize().padding(innerPadding)) {
		// Five references are destructured, one for each constrained child. chatButton goes to the
		// guide text holder, and the control panel also uses it for its bottom guideline.
		val (
			closeButton, cart, chatButton,
			controlPanel, panel1) = this.createRefs()
		// The spacer receives no reference, so no constraints place it.
		Spacer(Modifier.fillMaxWidth(1.0f).background(colorResource(R.color.almostBlack), RectangleShape))
		Spinner(ref = panel1)
		CloseButton(
			ref = closeButton,
			onClick = {}
		)
		Cart(
			ref = cart,
			heartClickCount = 1,
			isFavoriteState = true,
			onCartButtonClicked = {}
		)
		// chatButton.c ties the panel's bottom edge to the guide text holder's reference.
		ControlPanel(
			ref = controlPanel,
			bottomGuideline = chatButton.c,
			canTransform = true,
			isArReady = true,
			onResetButtonClicked = {},
			onPlaneRemoved = {},
			onToggleLightEstimation = {}
		)
		GuideTextHolder(ref = chatButton)
	}
}
