/*
 * Handles values from three flows in one collector, and kind decides how emit casts value and
 * target. Kind 0 loads the model or reports a load error, kind 1 shows a favorite snackbar, and
 * any other kind sets the view model's favorite flag. A value whose type doesn't match its kind
 * makes a cast throw.
 */
package com.sap.ariba.ibx.ui.ar

import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import favorites.DefaultFavoriteMessage
import favorites.FavoriteMessage
import kotlinx.coroutines.flow.FlowCollector
import app.screen.ErrorContentState
import app.screen.IdleState
import app.screen.LoadingContentState
import app.screen.PersonaBasedScreenUiData
import app.screen.ResultContentState

/**
 * [FlowCollector] shared by the AR screen. [kind] selects the handled flow:
 * 0 for the screen UI data of [ARFragment], 1 for item events shown as a snackbar,
 * anything else for the favorite product IDs of [ArViewModel].
 */
class ARFragmentFlowCollector(val kind: Int, val target: Any) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		when (kind) {
			0 -> {
				if (value != null) {
					val contentState = (value as PersonaBasedScreenUiData).contentState
					// Idle, error and loading states are skipped, and only a ResultContentState
					// goes on.
					if (contentState !is IdleState &&
						contentState !is ErrorContentState &&
						contentState !is LoadingContentState
					) {
						if (contentState is ResultContentState) {
							val _this = target as ARFragment
							val arViewModel = _this.viewModel
							val result = contentState.data as ArUiData
							val loadModel = _this::loadModel
							val modelLoadError = _this::modelLoadError
							// The view model's current state must itself be a model source.
							// Otherwise the emitted result is ignored, even when it carries an
							// error.
							when (arViewModel.arStateFlow.value) {
								is ARModelSourceBase -> {
									when (val arState = result.arState) {
										is ARModelSourceBase -> loadModel.invoke(arState.model)
										ARModelSourceError -> modelLoadError.invoke()
										else -> Unit
									}
								}

								else -> Unit
							}
						}
					}
				}
			}

			1 -> {
				when (val itemBase = value as ItemBase) {
					is Empty -> Unit
					is ItemId -> {
						val _this = target as ARFragment
						// A null saved value falls back to DefaultFavoriteMessage, and a non-null
						// value of another type fails the cast.
						_this.showSnackBar(_this.viewModel.saveableState.value as FavoriteMessage? ?: DefaultFavoriteMessage)
					}

					else -> Unit
				}
			}

			else -> {
				val productIds = value as List<String>
				val _this = target as ArViewModel
				// With selected ID "p2", the list ["p1","p2"] sets the flag to true and ["p1"]
				// sets it to false.
				_this.favoriteState.value = productIds.contains(_this.selectedProduct?.productID ?: "")
			}
		}
	}
}
