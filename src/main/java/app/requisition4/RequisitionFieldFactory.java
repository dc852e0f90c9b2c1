/*
 * Builds one of thirty requisition metadata objects, chosen by an integer given at construction.
 * create() switches on that number: cases 0 to 28 each pair a class with a fixed constant from
 * RequisitionUIServiceEntitySets or RequisitionUIServiceTypes, and every other value falls to the
 * default branch. Each object is built from false, that constant and null, and each call returns a
 * new instance. RequisitionFieldSetFactory handles further constants in the same way.
 */
package app.requisition4;

import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CommodityMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.DeliveryDetailsMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ExperienceFlagSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.KeyValueSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.LanguageInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.LineLabelSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.LocalizedTextInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.MaterialGroup;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.NetworkActivity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.OrderMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PlantInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PricingElementInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PunchOutCartSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PurchaseOrderSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PurchasingContextEntity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PurchasingContextSummaryEntity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PurchasingOrganization;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ReceiptReadySchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionHeader;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionLineItem;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionLineItemBinding;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionStatusEntity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionTextEntity;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceTypes;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.SupplierAttributeSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.TemplateSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.UserMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ValidationMessageSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ValuesListSchema;
import odata.support.StringUtils;

/**
 * Beyond what StringUtils provides, it adds only the variant field and the create() override
 * below.
 */
public final class RequisitionFieldFactory extends StringUtils {
   /**
    * Selects the branch in create(). It is fixed at construction, so one factory always yields the
    * same kind of object.
    */
   public final int variant;

   /**
    * No range check is made here; a number outside 0 to 28 is accepted and later selects the
    * default branch.
    */
   public RequisitionFieldFactory(int variant) {
      super();
      this.variant = variant;
   }

   /**
    * Callers receive Object and must cast to the class their variant maps to; a mismatched cast
    * fails at run time with ClassCastException.
    */
   @Override
   public final Object create() {
      // The cases follow the alphabetical order of the constant names, from
      // defaultAcctAssignmentCategoryLookup to requisitionStatusTexts. Callers pass the numbers,
      // so renumbering a case changes the result for every existing caller.
      switch(this.variant) {
         case 0:
            // In every branch the first argument is false and the third is null; only the class
            // and the constant vary.
            return new CommodityMetadata(false, RequisitionUIServiceEntitySets.defaultAcctAssignmentCategoryLookup, null);
         case 1:
            // Cases 1, 3, 6 to 10, 20, 21, 23 and 24 take a constant from
            // RequisitionUIServiceTypes; every other branch, the default included, takes one from
            // RequisitionUIServiceEntitySets.
            return new RequisitionLineItemBinding(false, RequisitionUIServiceTypes.deleteLineItemCriteria, null);
         case 2:
            return new UserMetadata(false, RequisitionUIServiceEntitySets.deliverToUser, null);
         case 3:
            return new LineLabelSchema(false, RequisitionUIServiceTypes.deliveryAddress, null);
         case 4:
            return new PurchasingContextEntity(false, RequisitionUIServiceEntitySets.filteredPurchasingOrganizations, null);
         case 5:
            // Case 4 uses filteredPurchasingOrganizations and case 5 uses the Collection form of
            // the same name, each with its own class.
            return new PurchasingContextSummaryEntity(false, RequisitionUIServiceEntitySets.filteredPurchasingOrganizationsCollection, null);
         case 6:
            return new ValuesListSchema(false, RequisitionUIServiceTypes.guidelineAttributeValuesList, null);
         case 7:
            return new KeyValueSchema(false, RequisitionUIServiceTypes.guidelineListOfMapEntry, null);
         case 8:
            return new ValidationMessageSchema(false, RequisitionUIServiceTypes.guidelinePolicyOutput, null);
         case 9:
            return new TemplateSchema(false, RequisitionUIServiceTypes.guidelineSourcingConfig, null);
         case 10:
            return new SupplierAttributeSchema(false, RequisitionUIServiceTypes.guidelineSupplierSelectionConfig, null);
         case 11:
            return new MaterialGroup(false, RequisitionUIServiceEntitySets.materialGroups, null);
         case 12:
            return new NetworkActivity(false, RequisitionUIServiceEntitySets.networksValueList, null);
         case 13:
            return new RequisitionItemMetadata(false, RequisitionUIServiceEntitySets.nonCatalogItems, null);
         case 14:
            return new DeliveryDetailsMetadata(false, RequisitionUIServiceEntitySets.orderSummary, null);
         case 15:
            return new OrderMetadata(false, RequisitionUIServiceEntitySets.ordersValueList, null);
         case 16:
            return new PlantInfo(false, RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection, null);
         case 17:
            // Cases 17 to 19 cover the three pricing element constants: the type, its texts and
            // the elements themselves.
            return new LocalizedTextInfo(false, RequisitionUIServiceEntitySets.pricingElementType, null);
         case 18:
            return new LanguageInfo(false, RequisitionUIServiceEntitySets.pricingElementTypeTexts, null);
         case 19:
            return new PricingElementInfo(false, RequisitionUIServiceEntitySets.pricingElements, null);
         case 20:
            return new ExperienceFlagSchema(false, RequisitionUIServiceTypes.productEditionInfo, null);
         case 21:
            return new PunchOutCartSchema(false, RequisitionUIServiceTypes.punchOutCart, null);
         case 22:
            return new PurchasingOrganization(false, RequisitionUIServiceEntitySets.purchasingOrganizationsCollection, null);
         case 23:
            return new PurchaseOrderSchema(false, RequisitionUIServiceTypes.receiptReadyPurchaseOrder, null);
         case 24:
            return new ReceiptReadySchema(false, RequisitionUIServiceTypes.receiptReadyStatus, null);
         case 25:
            return new RequisitionHeader(false, RequisitionUIServiceEntitySets.recentRequisition, null);
         case 26:
            return new RequisitionLineItem(false, RequisitionUIServiceEntitySets.requestedItems, null);
         case 27:
            return new RequisitionItemMetadata2(false, RequisitionUIServiceEntitySets.requisitionItems, null);
         case 28:
            return new RequisitionStatusEntity(false, RequisitionUIServiceEntitySets.requisitionStatus, null);
         // Handles 29 and every number outside 0 to 28, negatives included, so all of them yield a
         // RequisitionTextEntity. Adding a case for 29 would leave requisitionStatusTexts
         // reachable only through the remaining numbers.
         default:
            return new RequisitionTextEntity(false, RequisitionUIServiceEntitySets.requisitionStatusTexts, null);
      }
   }
}
