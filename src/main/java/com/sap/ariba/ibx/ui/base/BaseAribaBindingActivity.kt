package com.sap.ariba.ibx.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

/**
 * Base class for Activities backed by a ViewBinding.
 * @property inflate property that provides an instance of a typed ViewBinding to be used in this Activity.
 */
abstract class BaseAribaBindingActivity<VB : ViewBinding> constructor(private val inflate: (LayoutInflater) -> VB) : BaseAribaActivity() {

    private var _binding: VB? = null
    /**
     * Non-null only between onCreate and onDestroy; reading it outside that window throws
     * NullPointerException.
     */
    val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = inflate.invoke(layoutInflater)
        val view = binding.root
        setContentView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the activity no longer holds the view tree.
        _binding = null
    }
}
