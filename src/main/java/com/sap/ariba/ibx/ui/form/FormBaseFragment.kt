/*
 * Base form fragment that narrows its view model to FormBaseViewModel and starts with the form
 * marked as not yet created.
 */
package com.sap.ariba.ibx.ui.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.screen.ResultData

abstract class FormBaseFragment<VB : ViewBinding, S : ResultData>(inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    FormFragment<VB>(inflate) {
    override var isFormCreated: Boolean = false
    internal abstract override val viewModel: FormBaseViewModel
}
