package com.sap.ariba.ibx.ui.ar

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.screen.LoadingContentState
import app.screen.ResultContentState
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.data.dto.products.ARModel
import com.sap.ariba.ibx.databinding.FragmentArBinding
import com.sap.ariba.ibx.navigation.PlainSafeNavigatorFacade
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.widget.AribaSnackbarManager
import com.sap.ariba.ibx.ui.widget.AribaSnackbarView
import com.sap.ariba.ibx.utils.ItemId
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch
import messages.FavoritesEventMessage

/**
 * The product in AR (the graph's ARFragment, opened from the product details): the AR engine's scene under the
 * controls of [ARFragmentKt]: close, the cart with its count, the guide text while no product is placed, and the
 * panel that adds the product to the cart, marks it a favourite or fetches its model again.
 */
@AndroidEntryPoint
class ARFragment : Hilt_ARFragment<FragmentArBinding>(FragmentArBinding::inflate) {

    @JvmField
    var isDemoMode: Boolean = false

    @Inject
    lateinit var navigator: PlainSafeNavigatorFacade

    val viewModel: ArViewModel by viewModels()
    private val args: ARFragmentArgs by navArgs()

    override fun isBottomNavVisible() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        fetchModel()
        val lifecycleOwner = viewLifecycleOwner
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // A fetched model goes to the scene; a failed fetch is told.
                    viewModel.arStateFlow.collect { state ->
                        when (state) {
                            is ARModelSourceBase -> loadModel(state.model)
                            ARModelSourceError -> modelLoadError()
                            else -> Unit
                        }
                    }
                }
                // The view model's one-shot messages (added to the cart, favourite added or removed).
                viewModel.saveableState.d.collect { if (it is ItemId) showSnackBar(viewModel.saveableState.t() as FavoritesEventMessage) }
            }
        }
        binding.arComposeView.setContent { fioriAppTheme(false) { ArControls() }
        }
    }

    /** Fetches the product's model into the app's files. */
    private fun fetchModel() = viewModel.loadModel(args.product, File(requireContext().filesDir, "models"))

    @Composable
    private fun ArControls() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val data = (uiState.contentState as? ResultContentState)?.data as? ArUiData
        ConstraintLayout(Modifier.fillMaxSize()) {
            val (close, cart, guide, panel, spinner) = createRefs()
            if (uiState.contentState is LoadingContentState) Spinner(spinner)
            CloseButton(close) { onBackPressed() }
            Cart(cart, data?.cartSize ?: 0, (data?.cartSize ?: 0) > 0) { openCart() }
            GuideTextHolder(guide, data?.arState !is ProductPlaced)
            ControlPanel(
                panel, createGuidelineFromBottom(0.dp), data?.isFavorite == true, !args.product.isPunchOutItem,
                onCartClicked = { viewModel.addSelectedToCart() },
                onFavoriteClicked = { viewModel.switchFavourite() },
                onDownLoadClicked = { fetchModel() }
            )
        }
    }

    /** The cart opens in a new menu, as its cart action asks (the demo's menu ignores the action and opens home). */
    private fun openCart() {
        val activity = requireActivity()
        startActivity(MenuActivity.buildIntent(activity, activity.intent, isDemoMode, MenuActivity.FROM_AR_TO_CART_ACTION))
        activity.finish()
    }

    /** Hands the fetched model to the scene, to be placed on the surface the user taps. */
    fun loadModel(model: ARModel) = binding.arSceneView.loadModel(model.fileName)

    /** The model could not be fetched. */
    fun modelLoadError() = showMessage(getString(R.string.generic_error))

    fun showSnackBar(message: FavoritesEventMessage) = showMessage(getString(message.messageResId))

    private fun showMessage(text: String) {
        val content = AribaSnackbarView(requireContext(), null)
        content.findViewById<TextView>(R.id.snackbarText)?.text = text
        AribaSnackbarManager(binding.root as ViewGroup, content, content).setDuration(BaseTransientBottomBar.LENGTH_LONG).show()
    }
}
