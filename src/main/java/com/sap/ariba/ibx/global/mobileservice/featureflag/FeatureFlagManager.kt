package com.sap.ariba.ibx.global.mobileservice.featureflag

import androidx.security.crypto.a_2
import com.sap.cloud.mobile.foundation.mobileservices.K_2
import com.sap.cloud.mobile.foundation.mobileservices.L_2
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import com.sap.cloud.mobile.foundation.settings.policies.m_2
import kotlinx.serialization.encodeToString
import uf.c_2
import java.util.EnumMap

class FeatureFlagManager(
  private val settings: com.sap.cloud.mobile.foundation.settings.a_2,
  private val featurePreferences: FeatureFlagStore,
  private val flagsDisabled: Boolean
) {

  /** Map of local feature flags */
  private val flagValues = EnumMap<FeatureFlag, Boolean>(
    FeatureFlag.entries.associateWith { false }
  )

  /**
   * Fetches feature flags from remote and stores them in the feature preferences.
   */
  suspend fun fetchFeatureFlagsFromRemote() {
    val policyResult = settings.g(SettingsTarget.DEVICE)
    if (policyResult is L_2) {
      val policies = policyResult.a
      if (policies != null) {
        val policyData = policies.f
        if (policyData != null) {
          // Reset every flag first so a flag dropped from the remote policy does not keep its
          // earlier value.
          FeatureFlag.entries.forEach { flagValues[it] = false }
          // The second list is applied last, so a feature named in both lists ends up disabled.
          applyRemoteFlags(policyData.e, true)
          applyRemoteFlags(policyData.d, false)
        }
        // This also runs when the policy has no data, so the current values are saved unchanged.
        c_2.a.e("Feature flags: $flagValues")
        saveFeatureFlags()
      }
    } else if (policyResult is K_2){
      c_2.a.b("Feature flag init failed: ${policyResult.b.name}, ${policyResult.a}")
    }
  }

  /**
   * Check if a feature flag is enabled
   */
  fun isFeatureEnabled(featureFlag: FeatureFlag): Boolean {
    // This switch overrides every stored value, and remote values are ignored while it is set.
    if (flagsDisabled) {
      return false
    }
    return flagValues[featureFlag] ?: false
  }

  /**
   * Apply list of remotely sourced features with the given flag value
   */
  private fun applyRemoteFlags(restrictedFeatures: List<m_2>, enabled: Boolean) {
    restrictedFeatures.forEach { remoteFeature ->
      val feature = FeatureFlag.entries.firstOrNull { it.key == remoteFeature.d }
      feature?.let { flagValues[it] = enabled }
    }
  }

  /**
   * Save the feature flag data in the encrypted preferences
   */
  private fun saveFeatureFlags() {
    val json = with(featurePreferences.json) {
      // Keys are saved by enum name, not by the remote key.
      encodeToString(flagValues.mapKeys { it.key.name })
    }
    val sharedPreferenceEditor = featurePreferences.encryptedPrefs.edit() as a_2
    sharedPreferenceEditor.putString("featureFlags", json)
    sharedPreferenceEditor.apply()
  }
}
