package com.sap.cloud.mobile.flowv2.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import app.onboarding.QRCodeReaderBinding
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderScreen
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.core.DialogHelper
import com.sap.cloud.mobile.flowv2.core.FlowStepFragment
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.SettingsProvider
import com.sap.cloud.mobile.foundation.model.AppConfig
import kotlinx.coroutines.launch
import org.slf4j.LoggerFactory

/**
 * Activation by QR code: reads the app configuration from the scanned code and hands it to the
 * flow. A code that holds no valid configuration is reported and scanning starts again.
 */
class QRReaderFragment : FlowStepFragment() {

    companion object {
        private val logger = LoggerFactory.getLogger(QRReaderFragment::class.java)
    }

    private val binding get() = _binding as QRCodeReaderBinding
    private val qrCodeReaderScreen get() = binding.qrCodeReaderScreen

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = cloneLayoutInflater(inflater).inflate(R.layout.fragment_qr_reader, container, false)
        val screen: QRCodeReaderScreen = ViewBindings.findChildViewById(view, R.id.qr_code_reader_screen)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qr_code_reader_screen))
        val progressBar: ProgressBar = ViewBindings.findChildViewById(view, R.id.qr_reader_progress)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.qr_reader_progress))
        _binding = QRCodeReaderBinding(view as CoordinatorLayout, screen, progressBar)
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing the reader goes back to the previous step.
        qrCodeReaderScreen.setCloseReaderButtonOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // After the step's own fragment transaction: the reader adds its camera helper to the same
        // fragment manager at once.
        view.post { startScanning() }
    }

    private fun startScanning() {
        qrCodeReaderScreen.startScanning(this) { barcode ->
            flowViewModel.viewModelScope.launch { onBarcodeDetected(barcode) }
        }
    }

    private fun onBarcodeDetected(barcode: String) {
        val appConfig = try {
            AppConfig.createAppConfigFromJsonString(barcode)
        } catch (e: Exception) {
            logger.warn("The QR code holds no app configuration: ${e.message}")
            DialogHelper.ErrorDialogFragment(
                getString(R.string.invalidQRCodeMessage), title = getString(R.string.invalidQRCodeTitle),
                positiveButtonCaption = getString(R.string.btn_ok), positiveAction = { startScanning() }
            ).let { dialog ->
                dialog.isCancelable = false
                dialog.show(requireActivity().supportFragmentManager, "ERROR")
            }
            return
        }
        // As after discovery: the settings first, then the flow's copy, then the next step.
        SettingsProvider.setSettings(SettingsParameters(requireActivity(), appConfig))
        flowViewModel.businessDataMap.put(appConfig, "key.application.config", true)
        stepDone(R.id.step_qr_reader)
    }

    override fun onDestroyView() {
        qrCodeReaderScreen.release()
        super.onDestroyView()
    }
}
