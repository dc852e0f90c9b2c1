package com.sap.cloud.mobile.foundation.configurationprovider

/** The stored configuration could not be read back (malformed data). */
class ConfigurationPersistenceException(message: String, cause: Throwable? = null) : Exception(message, cause)
