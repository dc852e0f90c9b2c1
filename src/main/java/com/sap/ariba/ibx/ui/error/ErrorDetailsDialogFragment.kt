/*
 * Shows a dialog that lists error details passed in as a JSON array string under the
 * "ExceptionDetails" argument. onCreateView inflates the view binding. onViewCreated then decodes
 * the JSON with the injected Json instance into ErrorDetailObject entries and hands them to
 * setupComposeView. That method fills the binding's ComposeView with a top bar and the error list.
 * The binding exists only between onCreateView and onDestroyView.
 */
package com.sap.ariba.ibx.ui.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.ui.compose.theme.fioriAppTheme
import com.sap.ariba.ibx.ui.error.compose.ErrorMenuItemsList
import com.sap.ariba.ibx.ui.error.compose.ErrorTopAppBar
import databinding.ErrorDetailsBinding
import javax.inject.Inject
import kotlinx.serialization.json.Json

class ErrorDetailsDialogFragment : Hilt_ErrorDetailsDialogFragment() {

    private var _binding: ErrorDetailsBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, when
     * _binding is null.
     */
    private val binding get() = _binding!!

    /**
     * Set by Hilt through the generated base class before the view is created, so it is ready when
     * onViewCreated decodes.
     */
    @Inject
    lateinit var json: Json

    override fun getTheme(): Int = R.style.Theme_IBX

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ErrorDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding the destroyed view hierarchy
        // after its view is gone.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument falls back to an empty JSON array, which decodes to an empty list, so
        // only the top bar is shown; malformed JSON makes decodeFromString throw.
        val errorJson = arguments?.getString("ExceptionDetails") ?: "[]"
        val errorMessages =
            json.decodeFromString<ArrayList<ErrorDetailObject>>(errorJson)
        setupComposeView(errorMessages)
    }

    private fun setupComposeView(errorMessages: ArrayList<ErrorDetailObject>) {
        binding.composeView.setContent {
            // Only the vertical insets are applied to the content.
            val paddingValues = WindowInsets.safeDrawing.asPaddingValues(LocalDensity.current)
            fioriAppTheme(false) {
                Column(
                    modifier = Modifier.padding(
                        top = paddingValues.calculateTopPadding(),
                        bottom = paddingValues.calculateBottomPadding()
                    ),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Back navigation closes this dialog.
                    ErrorTopAppBar(onBackClick = { dismiss() })
                    ErrorMenuItemsList(errorMessages)
                }
            }
        }
    }

}
