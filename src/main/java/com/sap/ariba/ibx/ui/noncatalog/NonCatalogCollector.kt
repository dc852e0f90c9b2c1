/*
 * Turns values from one of three flows into screen updates, choosing the handling by the index
 * given at construction: 0 shows a snackbar for item events, 1 leaves the screen on a true flag,
 * and any other index draws a UiState onto the error, loading and content layouts. Each branch
 * casts the value to the type it expects, so a value of another type makes emit throw.
 */
package com.sap.ariba.ibx.ui.noncatalog

import androidx.core.view.isVisible
import com.google.android.gms.internal.mlkit_vision_common.ScreenMessages
import com.sap.ariba.ibx.ui.widget.ArrayConfig
import com.sap.ariba.ibx.utils.Empty
import com.sap.ariba.ibx.utils.ItemBase
import com.sap.ariba.ibx.utils.ItemId
import kotlinx.coroutines.flow.FlowCollector
import uistate.DefaultMessage
import app.screen.ErrorContentState
import app.screen.ErrorState
import app.screen.IdleState
import app.screen.LoadingContentState
import uistate.NoMessage
import app.screen.ResultContentState
import uistate.UiState

class NonCatalogCollector(
    private val fragment: NonCatalogFragment,
    private val index: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(index) {
            0 -> {
                value?.let {
                    it as ItemBase
                    // Only a non-Empty ItemId shows a snackbar, and only when the view model's
                    // messages give a non-null ArrayConfig.
                    if (it != Empty && it is ItemId) {
                        (fragment.viewModel.messages.t() as ArrayConfig?)?.let { message ->
                            ScreenMessages.showSnackbar(fragment, message)
                        }
                    }
                }
            }
            1 -> {
                // A null or false flag does nothing; only true navigates up.
                if (value != null && value as Boolean) {
                    fragment.navigator.navController.navigateUp()
                }
            }
            else -> {
                value?.let { result ->
                    result as UiState
                    // For these three state types exactly one layout is visible; IdleState or any
                    // other state hides all three.
                    fragment.binding.errorLayout.root.isVisible = result is ErrorContentState
                    fragment.binding.loadingLayout.loadingContainer.isVisible = result is LoadingContentState
                    fragment.binding.content.isVisible = result is ResultContentState
                    fragment.binding.content.isEnabled = result is ResultContentState

                    // Only a LoadingContentState gets past this check. Its ErrorState holds a
                    // string resource, such as the view model's adding-to-cart message, which
                    // becomes the loading text; DefaultMessage and NoMessage clear the text.
                    if (result != IdleState && result !is ErrorContentState && result is LoadingContentState) {
                        fragment.binding.loadingLayout.loadingMessage.text = when (val type = result.type) {
                            is ErrorState -> fragment.getString(type.type)
                            DefaultMessage, NoMessage -> ""
                            else -> ""
                        }
                    }
                }
            }
        }
    }
}
