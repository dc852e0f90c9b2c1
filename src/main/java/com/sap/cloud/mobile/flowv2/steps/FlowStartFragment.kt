/*
 * Flow start step that only inflates its layout binding and stores it in _binding for the base
 * class; it sets no listeners and adds no view logic of its own.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.databinding.FragmentFlowStartBinding

class FlowStartFragment : FlowStepFragment() {

    private val binding get() = _binding as FragmentFlowStartBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentFlowStartBinding.inflate(cloneLayoutInflater(inflater), container, false).also {
            _binding = it
        }.root
    }
}
