/*
 * Builds the ordered list of activation screens from the configured activation option and decides
 * which screen follows each step. onStart clears and refills the steps on every start, so a
 * restart picks up the current flow options and camera permission state. runStep then resolves the
 * discovery-or-QR choice screen, sends discovery to step -200, and hands every other step id to
 * the base Flow. When business data already holds an application config with auths and host,
 * runStep returns null for step id -100.
 */
package com.sap.cloud.mobile.flowv2.core

import permissionrequest.PermissionRequester
import androidx.core.content.ContextCompat
import android.app.Application
import com.sap.cloud.mobile.flowv2.ext.ActivationOption
import android.content.Context
import com.sap.cloud.mobile.flowv2.R
import com.sap.cloud.mobile.flowv2.steps.ActivationFragment
import com.sap.cloud.mobile.flowv2.steps.CameraPrivacyNoticeFragment
import com.sap.cloud.mobile.flowv2.steps.DiscoveryFragment
import com.sap.cloud.mobile.flowv2.steps.MdmActivationFragment
import com.sap.cloud.mobile.flowv2.steps.QRConfirmFragment
import com.sap.cloud.mobile.flowv2.steps.QRReaderFragment
import com.sap.cloud.mobile.foundation.model.AppConfig

class ActivationFlow(application: Application) : Flow(application) {

  override suspend fun onStart(businessData: BusinessDataMap) {
    steps.clear()
    FlowContextRegistry.let {
      when (it.config.flowOptions.activationOption) {
        ActivationOption.CHOOSE_BETWEEN_DS_QR -> {
          // Choice mode registers every possible screen; which of discovery or QR actually runs is
          // picked later in runStep from "key.activation.method".
          addStep(R.id.ActivationDSFragment, ActivationFragment::class)
          addStep(R.id.step_discovery, DiscoveryFragment::class)
          addStep(R.id.step_qr_reader, QRReaderFragment::class)
          if (it.config.flowOptions.qrConfirmationEnabled) {
            addStep(R.id.action_QRConfirmFragment_to_ThankYouFragment, QRConfirmFragment::class)
          }
        }
        ActivationOption.QR_ONLY -> {
          val context: Context = application
          // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the app holds the camera
          // permission.
          val cameraGranted = ContextCompat.checkSelfPermission(context.applicationContext, "android.permission.CAMERA") == 0
          val cameraAsked = PermissionRequester.getRequestCount(context.applicationContext, "android.permission.CAMERA") > 0
          // show the camera privacy notice first when the permission is neither granted nor asked for
          if (!cameraGranted && !cameraAsked) {
            addStep(R.id.QRCodeFragment, CameraPrivacyNoticeFragment::class)
          }
          addStep(R.id.step_qr_reader, QRReaderFragment::class)
          // In both QR modes the confirm screen is added only when this option is on, and always
          // after the reader.
          if (it.config.flowOptions.qrConfirmationEnabled) {
            addStep(R.id.action_QRConfirmFragment_to_ThankYouFragment, QRConfirmFragment::class)
          }
        }
        ActivationOption.DS_ONLY -> addStep(R.id.step_discovery, DiscoveryFragment::class)
        ActivationOption.MDM_ONLY -> addStep(R.id.navigation_mdmactivationfragment, MdmActivationFragment::class)
      }
    }
  }

  override suspend fun runStep(currentStepId: Int, businessData: BusinessDataMap): Pair<Int, Any?>? {
    // if already onboarded or activated, skip activation flow step
    val appConfig = businessData.get("key.application.config") as AppConfig?
    if (appConfig != null && appConfig.auths.isNotEmpty() && appConfig.host.isNotEmpty()
      && (currentStepId == -100)
    ) {
      return null
    }

    val result: Pair<Int, Any?>? = when (currentStepId) {
      R.id.ActivationDSFragment -> {
        // The value must be a String here; "DS" leads to discovery, and any other string, for
        // example "QR", leads to the QR reader.
        val activationMethod = businessData["key.activation.method"] as String
        if (activationMethod == "DS") Pair(R.id.step_discovery, DiscoveryFragment::class)
        else Pair(R.id.step_qr_reader, QRReaderFragment::class)
      }
      // Discovery always yields -200 with no payload, whatever the business data holds.
      R.id.step_discovery -> Pair(-200, null)
      else -> super.runStep(currentStepId, businessData)
    }
    return result
  }
}
