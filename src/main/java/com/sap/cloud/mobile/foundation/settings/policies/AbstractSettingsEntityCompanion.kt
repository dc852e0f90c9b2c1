package com.sap.cloud.mobile.foundation.settings.policies

import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer

/**
 * The companion of [SettingsEntity]: its serializer is polymorphic, built once on first use.
 */
class `AbstractSettingsEntity$Companion` {
    @Suppress("UNCHECKED_CAST")
    fun serializer(): KSerializer<SettingsEntity> =
        (SettingsEntity.lazySerializer as Lazy<KSerializer<SettingsEntity>>).value
}

/** Builds the polymorphic serializer of [SettingsEntity]; the concrete type comes from the serializers module. */
object `AbstractSettingsEntity$Companion$1` : () -> PolymorphicSerializer<SettingsEntity> {
    override fun invoke(): PolymorphicSerializer<SettingsEntity> = PolymorphicSerializer(SettingsEntity::class)
}
