/*
 * Fragment base that holds a view binding only while the view exists and adds shared screen
 * behaviour when the host is a MenuActivity. onCreateView inflates the binding. onViewCreated then
 * applies insets, runs the tablet hook when ScreenQueries.isTablet is true, and registers back
 * handling, in that order. onDestroyView clears the binding. Back presses reach onBackPressed,
 * which hides the host's error banner and keyboard before navigating up. onStart and the keyboard
 * listener both drive the host's navigation widget from isBottomNavVisible.
 */
package com.sap.ariba.ibx.ui.base

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.google.android.gms.internal.mlkit_vision_common.EdgeToEdgeInsets
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.widget.AlertDialogHost

/**
 * Base class for Fragments backed by a ViewBinding.
 * @property inflate property that provides an instance of a typed ViewBinding to be used in this Fragment.
 */
abstract class BaseAribaFragment<VB : ViewBinding> constructor(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws from the !! operator.
     */
    private var _binding: VB? = null

    var latestTmpUri: Uri? = null

    val binding get() = _binding!!

    /**
     * Returning false hides the host's navigation widget on start and skips the keyboard listener
     * in applyInsets.
     */
    open fun isBottomNavVisible() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = inflate.invoke(inflater, container, false)
        val view = binding.root
        return view
    }

    /**
     * Called by the callback from setupBackNavigation, so an override that skips super also skips
     * navigateUp.
     */
    open fun onBackPressed() {
        // Navigate to the previous destination in the history.
        val menuActivity = requireActivity() as? MenuActivity
        if (menuActivity != null) {
            menuActivity.hideErrorBanner()
            val window = menuActivity.window
            // Hides the keyboard so it does not stay open over the destination that navigateUp
            // shows.
            val insetsController = WindowInsetsControllerCompat(
                window, menuActivity.window.decorView
            )
            insetsController.hide(WindowInsetsCompat.Type.ime())
        }
        findNavController().navigateUp()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here releases the view hierarchy while the fragment itself can stay
        // on the back stack.
        _binding = null
    }

    override fun onStart() {
        // Runs on every start, so returning to this fragment reapplies its own navigation widget
        // choice.
        super.onStart()
        (requireActivity() as? MenuActivity)?.setNavigationWidgetVisibility(isBottomNavVisible())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyInsets()
        if(ScreenQueries.isTablet(requireContext())) {
            applyTabletInsets()
        }
        setupBackNavigation()
    }

    /* Registers the callback that handles back navigation.
     */
    open fun setupBackNavigation() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view and is not added
        // twice when the view is recreated; it is enabled, so it takes every back press while the
        // view lives.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    open fun applyInsets() {
        if (isBottomNavVisible()) {
            val view = binding.root
            // Hides the widget while the keyboard shows and restores it when the keyboard closes.
            EdgeToEdgeInsets.onKeyboardVisibilityChange(view) { isImeVisible ->
                (requireActivity() as? MenuActivity)?.setNavigationWidgetVisibility(!isImeVisible)
            }
        }
    }

    open fun applyTabletInsets() {
        // Override in subclasses for tablet-specific insets
    }

    fun getDialogHost(): AlertDialogHost? {
        // Null when the host activity does not implement AlertDialogHost.
        return requireActivity() as? AlertDialogHost
    }

    /** The same host, as the screens read it. */
    val dialogHost: AlertDialogHost? @JvmName("dialogHostOrNull") get() = getDialogHost()
}
