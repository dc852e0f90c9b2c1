package mappers

import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenter as CostCenterEntity
import costcenter.CostCenter
import odata.query.Entity

/** Maps the cost centers a requisition is billed to (the BillingDetails set): id and name. */
class BillingDetailsMapper(@JvmField val kind: Int) {

    fun toCostCenter(entity: Entity): CostCenter =
        CostCenter(entity.text(CostCenterEntity.costCenterKey), entity.text(CostCenterEntity.costCenterNameKey))
}
