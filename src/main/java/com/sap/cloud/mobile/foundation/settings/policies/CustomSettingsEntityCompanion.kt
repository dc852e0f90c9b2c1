/*
 * Returns the CustomSettingsEntity serializer by forcing the lazy customSerializer, after an
 * unchecked cast to KSerializer<CustomSettingsEntity>.
 */
package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer

/**
 * @suppress
 */
public class `CustomSettingsEntity$Companion` {
	@Suppress("UNCHECKED_CAST")
	public fun serializer(): KSerializer<CustomSettingsEntity> =
		(CustomSettingsEntity.customSerializer as Lazy<KSerializer<CustomSettingsEntity>>).value
}
