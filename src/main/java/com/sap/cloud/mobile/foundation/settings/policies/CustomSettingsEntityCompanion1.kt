/*
 * Builds a PolymorphicSerializer for CustomSettingsEntity, so each concrete subclass is chosen at
 * runtime through the serializers module.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.PolymorphicSerializer

/**
 * @suppress
 */
internal class CustomSettingsEntityCompanion1 : () -> PolymorphicSerializer<CustomSettingsEntity> {
	override fun invoke(): PolymorphicSerializer<CustomSettingsEntity> =
		PolymorphicSerializer(CustomSettingsEntity::class)
}
