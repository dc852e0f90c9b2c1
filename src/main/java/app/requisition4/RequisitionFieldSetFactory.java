/*
 * Builds one of seven requisition metadata objects, chosen by a number fixed at construction. It
 * works the same way as RequisitionFieldFactory, but for the constants from requisitions through
 * wbsElementValueList.
 */
package app.requisition4;

import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.DeliveryAddress;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionEntity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionSummaryEntity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.Supplier;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.TaxDetail;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.UnitOfMeasure;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.WbsMetadata;
import odata.support.StringUtils;

public final class RequisitionFieldSetFactory extends StringUtils {
   public final int variant;

   public RequisitionFieldSetFactory(int variant) {
      super();
      this.variant = variant;
   }

   @Override
   public final Object create() {
      // Every branch passes a RequisitionUIServiceEntitySets constant between false and null. Each
      // call returns a new object typed as Object, so callers cast to the class for their variant.
      switch(this.variant) {
         case 0:
            return new RequisitionEntity(false, RequisitionUIServiceEntitySets.requisitions, null);
         case 1:
            return new RequisitionSummaryEntity(false, RequisitionUIServiceEntitySets.savedCarts, null);
         case 2:
            return new DeliveryAddress(false, RequisitionUIServiceEntitySets.shipToDetails, null);
         case 3:
            return new Supplier(false, RequisitionUIServiceEntitySets.supplierPurgOrgsCollection, null);
         case 4:
            return new TaxDetail(false, RequisitionUIServiceEntitySets.taxDetail, null);
         case 5:
            return new UnitOfMeasure(false, RequisitionUIServiceEntitySets.unitOfMeasures, null);
         // Handles 6 and every value outside 0 to 5, negatives included; all of them return a
         // WbsMetadata.
         default:
            return new WbsMetadata(false, RequisitionUIServiceEntitySets.wbsElementValueList, null);
      }
   }
}
