/*
 * Shows a paged picker of custom field chooser values. It gives its base class the navigation
 * arguments, paging parameters built from them, and the view model that loads each page. The
 * picker id is passed on as the field name, and the optional line row number decides which lookup
 * the view model runs.
 */
package com.sap.ariba.ibx.ui.checkout.picker

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldChooserValue
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.picker.Pickable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class CustomFieldPickerFragment : Hilt_CustomFieldPickerFragment<CustomFieldChooserValue,CustomFieldPickerPagingParams>() {
    /**
     * Rebuilt from the navigation arguments on every read.
     */
    override val pickerPagingParams: CustomFieldPickerPagingParams get() {
        return CustomFieldPickerPagingParams(lineItemRowNumber= args.customFieldPickerArguments.lineItemRowNumber,fieldName = args.customFieldPickerArguments.pickerId)
    }


    private val args: CustomFieldPickerNavArgs by navArgs()

    @Inject
    lateinit var fragmentAnimator: FragmentTransitionController

    override val pickerArguments: Pickable
        get() = args.customFieldPickerArguments

    override val viewModel: CustomFieldPickerViewModel by viewModels()

    private var isSearchVisible = false
    override fun isSearchVisible() = isSearchVisible

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator.applyEnterAndReturnTransitions()
    }

}
