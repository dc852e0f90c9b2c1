package com.sap.cloud.mobile.foundation.model

/**
 * AppConfigException represents an exception to be thrown in the AppConfig.
 */
abstract class AppConfigException(string: String): Exception(string) {
  /**
   * Type of <code>AppConfigException</code> which is thrown when a property is missing in the
   * app configuration file.
   *
   * @param property missing property name
   */
  data class PropertyMissing(val property: String): AppConfigException(property)
  
  /**
   * These singleton cases carry an empty message; tell them apart by type.
   */
  object SignatureVerificationFail: AppConfigException("")
  object InvalidPublicKey: AppConfigException("")
  object FormatNotSupported: AppConfigException("")
  
  /**
   * Message reads "property: value", e.g. "port: -1".
   */
  data class InvalidPropertyValue(val property: String, val value: Any): AppConfigException("$property: $value")
  
  /**
   * A null msg becomes an empty exception message.
   */
  data class SimplifiedQRException(val msg: String? = "") :AppConfigException(msg?:"")
}
