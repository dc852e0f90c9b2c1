/*
 * Shows the QR-code confirmation screen. It binds the first MessageInfo found in the flow's screen
 * settings and shows a destination path. That path comes from the MessageInfo or, when absent,
 * from the stored app config's service URL. Pressing OK moves to the thank-you step, and the view
 * is checked and bound in onCreateView before onViewCreated uses it.
 */
package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.onboarding.QRCodeConfirmBinding
import app.parcel.MessageInfo
import androidx.viewbinding.ViewBindings
import com.sap.cloud.mobile.fiori.onboarding.QRCodeConfirmScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.FlowContextRegistry
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.flowv2.ext.DebouncedClickListener
import com.sap.cloud.mobile.foundation.model.AppConfig

/**
 * Step fragment that shows the QR code confirmation screen.
 */
class QRConfirmFragment : FlowStepFragment() {
    private val binding get() = _binding as QRCodeConfirmBinding
    /**
     * Read from the binding on each access, so it is valid only while the binding is set.
     */
    private val qrCodeConfirmScreen get() = binding.qrCodeConfirmScreen

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_qrcode_confirm_screen, container, false)
        val screen: QRCodeConfirmScreen? = ViewBindings.findChildViewById(view, R.id.qr_reader_confirm)
        // Throws, naming the resource, if the layout lacks the confirm screen view.
        if (screen == null) {
            val resourceName = view.resources.getResourceName(R.id.qr_reader_confirm)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The layout root must be a CoordinatorLayout, or this cast throws ClassCastException.
        _binding = QRCodeConfirmBinding(view as CoordinatorLayout, screen)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use the first MessageInfo among the session arguments, or an empty one
        val messageInfo =
            (FlowContextRegistry.config.screenSettings as List<*>).firstOrNull { it is MessageInfo } as MessageInfo?
                ?: MessageInfo()
        qrCodeConfirmScreen.bind(messageInfo)

        // The config is read as nullable but dereferenced with !! only when the MessageInfo has no
        // destination path. A missing config in that case throws NullPointerException.
        val appConfig = flowViewModel.businessDataMap["key.application.config"] as AppConfig?
        val destinationPath = messageInfo.destinationPath
        if (destinationPath != null) {
            qrCodeConfirmScreen.setDestinationPath(destinationPath)
        } else {
            qrCodeConfirmScreen.setDestinationPath(appConfig!!.serviceUrl)
        }

        // The OK tap reaches stepDone toward the thank-you screen through a DebouncedClickListener
        // built with 60000.
        qrCodeConfirmScreen.setOkButtonOnClickLinstener(
            DebouncedClickListener(60000) {
                stepDone(R.id.action_QRConfirmFragment_to_ThankYouFragment, true)
            })
    }
}
