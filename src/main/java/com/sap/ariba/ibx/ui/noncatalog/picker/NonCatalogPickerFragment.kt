/*
 * Binds the non-catalog value picker to its navigation argument: the argument supplies the title
 * and selection, and its picker id becomes the field name the view model pages by.
 */
package com.sap.ariba.ibx.ui.noncatalog.picker

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.sap.ariba.ibx.data.dto.noncatalog.values.NonCatalogSchemaValue
import com.sap.ariba.ibx.ui.base.FragmentTransitionController
import com.sap.ariba.ibx.ui.picker.Pickable
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The value picker of the non-catalog form's supplier, commodity code and unit of measure. */
@AndroidEntryPoint
class NonCatalogPickerFragment :
    Hilt_NonCatalogPickerFragment<NonCatalogSchemaValue, NonCatalogPickerPagingParams>() {

    private val args: NonCatalogPickerFragmentArgs by navArgs()

    @Inject
    lateinit var fragmentAnimator: FragmentTransitionController

    override val pickerArguments: Pickable
        get() = args.data

    /**
     * A new params object is built on each read, from the same picker id that the argument returns
     * as its fieldName.
     */
    override val pickerPagingParams: NonCatalogPickerPagingParams
        get() = NonCatalogPickerPagingParams(args.data.pickerId)

    override val viewModel: NonCatalogPickerViewModel by viewModels()

    /**
     * fragmentAnimator is read here, so it must already be injected by the time onCreate runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        fragmentAnimator.applyEnterAndReturnTransitions()
    }
}
