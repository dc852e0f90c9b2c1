/*
 * Returns the ConfigurationTypeSerializer object on every call, typed only as Any.
 */
package com.sap.ariba.ibx.global.mobileservice.jsonproperty.configuration

internal object ConfigurationTypeCompanion1 : () -> Any {
    override fun invoke(): Any = ConfigurationTypeSerializer
}
