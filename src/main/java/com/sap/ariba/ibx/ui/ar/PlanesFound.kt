/*
 * An AR model state that carries its model.
 */
package com.sap.ariba.ibx.ui.ar

import com.sap.ariba.ibx.data.dto.products.ARModel

data class PlanesFound(override val model: ARModel): ARModelSourceBase()
