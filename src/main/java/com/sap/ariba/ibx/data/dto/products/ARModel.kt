/*
 * Serializable holder for one nullable augmented reality model file name.
 */
package com.sap.ariba.ibx.data.dto.products

import kotlinx.serialization.Serializable

@Serializable
data class ARModel(var fileName: String?)
