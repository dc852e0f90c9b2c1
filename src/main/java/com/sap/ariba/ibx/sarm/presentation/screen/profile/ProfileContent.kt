/*
 * Holds the ordered list of untyped UI models that the profile screen renders.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

data class ProfileContent(val uiModels: List<Any>)
