/*
 * Custom-settings entity holding one value, read from the JSON key ProductSelection;
 * ConfigurationTypeSerializer turns any unrecognised name into ARIBA.
 */
package com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration

import com.sap.cloud.mobile.foundation.settings.policies.CustomSettingsEntity
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class Configuration (
  @SerialName("ProductSelection")
  @Serializable(with = ConfigurationTypeSerializer::class)
  val systemSelection: ConfigurationType
) : CustomSettingsEntity()
