package com.sap.ariba.ibx.sarm.presentation.screen.settings

/**
 * As a data class, two instances with element-wise equal lists compare equal.
 */
data class SettingsContent(val uiModels: List<Any>)
