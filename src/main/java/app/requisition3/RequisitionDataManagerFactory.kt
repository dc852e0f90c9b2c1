package app.requisition3

import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import kotlinx.coroutines.flow.MutableStateFlow

class RequisitionDataManagerFactory {

    var statusFlow: MutableStateFlow<Boolean?>? = null
    var dataFlow: MutableStateFlow<Boolean>? = null

    /** The data service in use; replaced when the service host changes. */
    lateinit var serviceState: MutableStateFlow<RequisitionMetadataProvider>

    /** createDataManager (RequisitionDataManagers.kt) is declared on this companion. */
    companion object
}
