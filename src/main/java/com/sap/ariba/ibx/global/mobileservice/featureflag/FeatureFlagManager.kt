package com.sap.ariba.ibx.global.mobileservice.featureflag

import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.settings.ClientPolicyService
import com.sap.cloud.mobile.foundation.settings.policies.RestrictedFeature
import com.sap.cloud.mobile.foundation.settings.policies.SettingsTarget
import kotlinx.serialization.encodeToString
import logging.Logger3
import java.util.EnumMap

class FeatureFlagManager(
  private val settings: ClientPolicyService,
  private val featurePreferences: FeatureFlagStore,
  private val flagsDisabled: Boolean
) {

  /** Map of local feature flags */
  internal val flagValues = EnumMap<FeatureFlag, Boolean>(
    FeatureFlag.entries.associateWith { false }
  )

  /**
   * Fetches feature flags from remote and stores them in the feature preferences.
   */
  suspend fun fetchFeatureFlagsFromRemote() {
    val policyResult = settings.retrieveClientPolicies(SettingsTarget.DEVICE)
    if (policyResult is SuccessResult) {
      val policies = policyResult.value
      if (policies != null) {
        val policyData = policies.featureVectorPolicies
        if (policyData != null) {
          // Reset every flag first so a flag dropped from the remote policy does not keep its
          // earlier value.
          FeatureFlag.entries.forEach { flagValues[it] = false }
          // The second list is applied last, so a feature named in both lists ends up disabled.
          applyRemoteFlags(policyData.exceptions, true)
          applyRemoteFlags(policyData.features, false)
        }
        // This also runs when the policy has no data, so the current values are saved unchanged.
        Logger3.info("Feature flags: $flagValues")
        saveFeatureFlags()
      }
    } else if (policyResult is Failure){
      Logger3.warn("Feature flag init failed: ${policyResult.code.name}, ${policyResult.message}")
    }
  }

  /** The store the flags are saved in (json and preferences), as the dispatcher restores them. */
  val flagStorage: FeatureFlagStore get() = featurePreferences

  /** The same store, under the name the profile's sign-out clears it by. */
  val flagStore: FeatureFlagStore get() = featurePreferences

  /** The current values, as the dispatcher restores the saved ones into them. */
  val flags: MutableMap<FeatureFlag, Boolean> get() = flagValues

  /** [fetchFeatureFlagsFromRemote] under the dispatcher's name. */
  suspend fun fetchRemoteFlags() = fetchFeatureFlagsFromRemote()

  /** [isFeatureEnabled] under the dispatcher's name. */
  fun isEnabled(featureFlag: FeatureFlag) = isFeatureEnabled(featureFlag)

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
  private fun applyRemoteFlags(restrictedFeatures: List<RestrictedFeature>, enabled: Boolean) {
    restrictedFeatures.forEach { remoteFeature ->
      val feature = FeatureFlag.entries.firstOrNull { it.key == remoteFeature.feature }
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
    val sharedPreferenceEditor = featurePreferences.encryptedPrefs.edit()
    sharedPreferenceEditor.putString("featureFlags", json)
    sharedPreferenceEditor.apply()
  }
}
