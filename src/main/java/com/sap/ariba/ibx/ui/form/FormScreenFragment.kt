/*
 * A base fragment for form screens. It inflates its binding through FormFragment, starts with the
 * form marked not created and requires a FormScreenViewModel.
 */
package com.sap.ariba.ibx.ui.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding as LayoutBinding
import com.sap.ariba.ibx.ui.form.screen.FormScreenViewModel
import app.screen.ResultData

abstract class FormScreenFragment<VB : LayoutBinding, T : ResultData, S>(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : FormFragment<VB>(inflate) {

    override var isFormCreated: Boolean = false

    internal abstract override val viewModel: FormScreenViewModel
}
