/*
 * Resolves each entity set of the shared service model by name into a public static field, so
 * callers read a set as a plain field instead of looking it up. The lookups run once, in the
 * static block, when the class is first initialized. That block reads EdmSchemaHolder.schema,
 * fills the 103 named fields in alphabetical order, and then copies seven of them into alias
 * fields declared at the end of the class. The holder's schema must be set before any field here
 * is first read, since that first read is what triggers the block.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi;

import app.metadata.factory.EdmSchemaHolder;
import odata.model.ServiceModel;
import odata.query.EntitySet;

/**
 * Abstract and made only of static members, so it cannot be created with new. The fields are
 * volatile and not final, so any later write to one becomes visible to other threads without extra
 * locking.
 */
public abstract class EntitySets {
   /**
    * Each field is named after its set with the first letter lowercased; for example,
    * accountingCategorySet holds the set looked up as "AccountingCategorySet". A new set needs
    * both a field in this list and a matching assignment in the static block.
    */
   public static volatile EntitySet accountingCategorySet;
   public static volatile EntitySet accountingDetailFieldsSet;
   public static volatile EntitySet accountingPropertySet;
   public static volatile EntitySet accountingSummaryFieldsSet;
   public static volatile EntitySet adHocAddressSet;
   public static volatile EntitySet adHocAddressValueSet;
   public static volatile EntitySet amountSet;
   public static volatile EntitySet approvalGroupSet;
   public static volatile EntitySet approvalNodeSet;
   public static volatile EntitySet approvalTargetSet;
   public static volatile EntitySet attachmentsSet;
   public static volatile EntitySet autosuggestionSet;
   public static volatile EntitySet billingAddressSet;
   public static volatile EntitySet businessUnitSet;
   public static volatile EntitySet carbonFootPrintSet;
   public static volatile EntitySet catalogFacetSet;
   public static volatile EntitySet catalogItemSet;
   public static volatile EntitySet categoryNodeSet;
   public static volatile EntitySet categorySubNodeSet;
   public static volatile EntitySet chargeAmountSet;
   public static volatile EntitySet childRealmSet;
   public static volatile EntitySet commentsSet;
   public static volatile EntitySet commodityExportMapEntrySet;
   public static volatile EntitySet commonCommodityCodeSet;
   public static volatile EntitySet companyCodeSet;
   public static volatile EntitySet costCenterSet;
   public static volatile EntitySet customFieldSet;
   public static volatile EntitySet deleteFavoriteItemsSet;
   /**
    * These are entity sets, separate from the DataMethod fields of ActionImports with similar
    * names such as deleteLineItem. They come from getEntitySet, not from getDataMethod.
    */
   public static volatile EntitySet deleteLineItemSet;
   public static volatile EntitySet deleteRequisitionSet;
   public static volatile EntitySet deliverToSet;
   public static volatile EntitySet deliveryAddressSet;
   public static volatile EntitySet descriptionPriceSet;
   public static volatile EntitySet descriptionSet;
   public static volatile EntitySet discountAmountSet;
   public static volatile EntitySet energyConsumptionSet;
   public static volatile EntitySet facetRefinementSet;
   public static volatile EntitySet favoriteFolderSet;
   public static volatile EntitySet favoriteItemSet;
   public static volatile EntitySet fieldNameSet;
   public static volatile EntitySet generalLedgerSet;
   public static volatile EntitySet groupSet;
   public static volatile EntitySet guidedBuyingSet;
   public static volatile EntitySet headerFieldsSet;
   public static volatile EntitySet holdTillDateSet;
   public static volatile EntitySet imageItemSet;
   public static volatile EntitySet imageSet;
   public static volatile EntitySet internalOrderSet;
   public static volatile EntitySet itemCategorySet;
   public static volatile EntitySet keySet;
   public static volatile EntitySet kitDetailSet;
   public static volatile EntitySet kitItemSet;
   public static volatile EntitySet lineItemFieldsSet;
   public static volatile EntitySet lineItemSchemaSet;
   public static volatile EntitySet lineItemSet;
   public static volatile EntitySet lineItemValueSet;
   public static volatile EntitySet mandatoryItemSet;
   public static volatile EntitySet nameSet;
   public static volatile EntitySet needBySet;
   public static volatile EntitySet nonCatalogFieldSet;
   public static volatile EntitySet nonCatalogRequisitionValueSet;
   public static volatile EntitySet packagingSet;
   public static volatile EntitySet paymentTermsSet;
   public static volatile EntitySet percentageSet;
   public static volatile EntitySet permissionSet;
   public static volatile EntitySet preparerSet;
   public static volatile EntitySet procurementUnitSet;
   public static volatile EntitySet productSet;
   public static volatile EntitySet purchaseGroupSet;
   public static volatile EntitySet purchaseOrgSet;
   public static volatile EntitySet quantitySet;
   public static volatile EntitySet rangeNumberInCollectionSet;
   /**
    * OpenApiRequisitionService.fetchRealm hands this set to its builder before the query runs.
    */
   public static volatile EntitySet realmSet;
   public static volatile EntitySet requesterSet;
   public static volatile EntitySet requisitionSchemaSet;
   /**
    * OpenApiRequisitionService.fetchRequisition hands this set to its builder; the static block
    * also aliases it as requisitions.
    */
   public static volatile EntitySet requisitionSet;
   public static volatile EntitySet requisitionStateSet;
   public static volatile EntitySet requisitionValueSet;
   public static volatile EntitySet schemaFieldSet;
   /**
    * Also reachable as listItems, which the static block points at this same object.
    */
   public static volatile EntitySet schemaSet;
   /**
    * schemaValueSet and schemaValuesSet are two separate sets whose names differ only by the
    * trailing "s". Pick the one whose exact server name is meant.
    */
   public static volatile EntitySet schemaValueSet;
   public static volatile EntitySet schemaValuesSet;
   public static volatile EntitySet shipToLineSet;
   public static volatile EntitySet shipToSet;
   public static volatile EntitySet shippingFieldsSet;
   public static volatile EntitySet shortNameSet;
   public static volatile EntitySet splitAccountingValueSet;
   public static volatile EntitySet splitAmountSet;
   public static volatile EntitySet standardFieldSet;
   public static volatile EntitySet submitRequisitionSet;
   public static volatile EntitySet submittedBySet;
   public static volatile EntitySet supplierLocationSet;
   public static volatile EntitySet supplierPartNumberSet;
   public static volatile EntitySet supplierSet;
   public static volatile EntitySet taxAmountSet;
   public static volatile EntitySet totalCostSet;
   public static volatile EntitySet unitOfMeasureSet;
   public static volatile EntitySet unitPriceSet;
   public static volatile EntitySet updateRequisitionSet;
   public static volatile EntitySet userInfoSchemaSet;
   public static volatile EntitySet userInfoSet;
   public static volatile EntitySet userInfoValueSet;
   public static volatile EntitySet versionNumberSet;

   static {
      // Reading the holder once into a local gives every lookup below the same model object, even
      // if the holder field changes while the block runs. If the holder is null, the first lookup
      // throws, class initialization fails, and later access to EntitySets throws
      // NoClassDefFoundError.
      ServiceModel _EDM_SCHEMA = EdmSchemaHolder.schema;
      // Lookups run in this textual order. A lookup that throws stops the block, and the class is
      // left uninitialized rather than handed to callers half filled.
      accountingCategorySet = _EDM_SCHEMA.getEntitySet("AccountingCategorySet");
      accountingDetailFieldsSet = _EDM_SCHEMA.getEntitySet("AccountingDetailFieldsSet");
      accountingPropertySet = _EDM_SCHEMA.getEntitySet("AccountingPropertySet");
      accountingSummaryFieldsSet = _EDM_SCHEMA.getEntitySet("AccountingSummaryFieldsSet");
      adHocAddressSet = _EDM_SCHEMA.getEntitySet("AdHocAddressSet");
      adHocAddressValueSet = _EDM_SCHEMA.getEntitySet("AdHocAddressValueSet");
      amountSet = _EDM_SCHEMA.getEntitySet("AmountSet");
      approvalGroupSet = _EDM_SCHEMA.getEntitySet("ApprovalGroupSet");
      approvalNodeSet = _EDM_SCHEMA.getEntitySet("ApprovalNodeSet");
      approvalTargetSet = _EDM_SCHEMA.getEntitySet("ApprovalTargetSet");
      attachmentsSet = _EDM_SCHEMA.getEntitySet("AttachmentsSet");
      autosuggestionSet = _EDM_SCHEMA.getEntitySet("AutosuggestionSet");
      billingAddressSet = _EDM_SCHEMA.getEntitySet("BillingAddressSet");
      businessUnitSet = _EDM_SCHEMA.getEntitySet("BusinessUnitSet");
      carbonFootPrintSet = _EDM_SCHEMA.getEntitySet("CarbonFootPrintSet");
      catalogFacetSet = _EDM_SCHEMA.getEntitySet("CatalogFacetSet");
      catalogItemSet = _EDM_SCHEMA.getEntitySet("CatalogItemSet");
      categoryNodeSet = _EDM_SCHEMA.getEntitySet("CategoryNodeSet");
      categorySubNodeSet = _EDM_SCHEMA.getEntitySet("CategorySubNodeSet");
      chargeAmountSet = _EDM_SCHEMA.getEntitySet("ChargeAmountSet");
      childRealmSet = _EDM_SCHEMA.getEntitySet("ChildRealmSet");
      commentsSet = _EDM_SCHEMA.getEntitySet("CommentsSet");
      commodityExportMapEntrySet = _EDM_SCHEMA.getEntitySet("CommodityExportMapEntrySet");
      commonCommodityCodeSet = _EDM_SCHEMA.getEntitySet("CommonCommodityCodeSet");
      companyCodeSet = _EDM_SCHEMA.getEntitySet("CompanyCodeSet");
      costCenterSet = _EDM_SCHEMA.getEntitySet("CostCenterSet");
      customFieldSet = _EDM_SCHEMA.getEntitySet("CustomFieldSet");
      deleteFavoriteItemsSet = _EDM_SCHEMA.getEntitySet("DeleteFavoriteItemsSet");
      deleteLineItemSet = _EDM_SCHEMA.getEntitySet("DeleteLineItemSet");
      deleteRequisitionSet = _EDM_SCHEMA.getEntitySet("DeleteRequisitionSet");
      deliverToSet = _EDM_SCHEMA.getEntitySet("DeliverToSet");
      deliveryAddressSet = _EDM_SCHEMA.getEntitySet("DeliveryAddressSet");
      descriptionPriceSet = _EDM_SCHEMA.getEntitySet("DescriptionPriceSet");
      descriptionSet = _EDM_SCHEMA.getEntitySet("DescriptionSet");
      discountAmountSet = _EDM_SCHEMA.getEntitySet("DiscountAmountSet");
      energyConsumptionSet = _EDM_SCHEMA.getEntitySet("EnergyConsumptionSet");
      facetRefinementSet = _EDM_SCHEMA.getEntitySet("FacetRefinementSet");
      favoriteFolderSet = _EDM_SCHEMA.getEntitySet("FavoriteFolderSet");
      favoriteItemSet = _EDM_SCHEMA.getEntitySet("FavoriteItemSet");
      fieldNameSet = _EDM_SCHEMA.getEntitySet("FieldNameSet");
      generalLedgerSet = _EDM_SCHEMA.getEntitySet("GeneralLedgerSet");
      groupSet = _EDM_SCHEMA.getEntitySet("GroupSet");
      guidedBuyingSet = _EDM_SCHEMA.getEntitySet("GuidedBuyingSet");
      headerFieldsSet = _EDM_SCHEMA.getEntitySet("HeaderFieldsSet");
      holdTillDateSet = _EDM_SCHEMA.getEntitySet("HoldTillDateSet");
      imageItemSet = _EDM_SCHEMA.getEntitySet("ImageItemSet");
      imageSet = _EDM_SCHEMA.getEntitySet("ImageSet");
      internalOrderSet = _EDM_SCHEMA.getEntitySet("InternalOrderSet");
      itemCategorySet = _EDM_SCHEMA.getEntitySet("ItemCategorySet");
      keySet = _EDM_SCHEMA.getEntitySet("KeySet");
      kitDetailSet = _EDM_SCHEMA.getEntitySet("KitDetailSet");
      kitItemSet = _EDM_SCHEMA.getEntitySet("KitItemSet");
      lineItemFieldsSet = _EDM_SCHEMA.getEntitySet("LineItemFieldsSet");
      lineItemSchemaSet = _EDM_SCHEMA.getEntitySet("LineItemSchemaSet");
      lineItemSet = _EDM_SCHEMA.getEntitySet("LineItemSet");
      lineItemValueSet = _EDM_SCHEMA.getEntitySet("LineItemValueSet");
      mandatoryItemSet = _EDM_SCHEMA.getEntitySet("MandatoryItemSet");
      nameSet = _EDM_SCHEMA.getEntitySet("NameSet");
      needBySet = _EDM_SCHEMA.getEntitySet("NeedBySet");
      nonCatalogFieldSet = _EDM_SCHEMA.getEntitySet("NonCatalogFieldSet");
      nonCatalogRequisitionValueSet = _EDM_SCHEMA.getEntitySet("NonCatalogRequisitionValueSet");
      packagingSet = _EDM_SCHEMA.getEntitySet("PackagingSet");
      paymentTermsSet = _EDM_SCHEMA.getEntitySet("PaymentTermsSet");
      percentageSet = _EDM_SCHEMA.getEntitySet("PercentageSet");
      permissionSet = _EDM_SCHEMA.getEntitySet("PermissionSet");
      preparerSet = _EDM_SCHEMA.getEntitySet("PreparerSet");
      procurementUnitSet = _EDM_SCHEMA.getEntitySet("ProcurementUnitSet");
      productSet = _EDM_SCHEMA.getEntitySet("ProductSet");
      purchaseGroupSet = _EDM_SCHEMA.getEntitySet("PurchaseGroupSet");
      purchaseOrgSet = _EDM_SCHEMA.getEntitySet("PurchaseOrgSet");
      quantitySet = _EDM_SCHEMA.getEntitySet("QuantitySet");
      rangeNumberInCollectionSet = _EDM_SCHEMA.getEntitySet("RangeNumberInCollectionSet");
      realmSet = _EDM_SCHEMA.getEntitySet("RealmSet");
      requesterSet = _EDM_SCHEMA.getEntitySet("RequesterSet");
      requisitionSchemaSet = _EDM_SCHEMA.getEntitySet("RequisitionSchemaSet");
      requisitionSet = _EDM_SCHEMA.getEntitySet("RequisitionSet");
      requisitionStateSet = _EDM_SCHEMA.getEntitySet("RequisitionStateSet");
      requisitionValueSet = _EDM_SCHEMA.getEntitySet("RequisitionValueSet");
      schemaFieldSet = _EDM_SCHEMA.getEntitySet("SchemaFieldSet");
      schemaSet = _EDM_SCHEMA.getEntitySet("SchemaSet");
      schemaValueSet = _EDM_SCHEMA.getEntitySet("SchemaValueSet");
      schemaValuesSet = _EDM_SCHEMA.getEntitySet("SchemaValuesSet");
      shipToLineSet = _EDM_SCHEMA.getEntitySet("ShipToLineSet");
      shipToSet = _EDM_SCHEMA.getEntitySet("ShipToSet");
      shippingFieldsSet = _EDM_SCHEMA.getEntitySet("ShippingFieldsSet");
      shortNameSet = _EDM_SCHEMA.getEntitySet("ShortNameSet");
      splitAccountingValueSet = _EDM_SCHEMA.getEntitySet("SplitAccountingValueSet");
      splitAmountSet = _EDM_SCHEMA.getEntitySet("SplitAmountSet");
      standardFieldSet = _EDM_SCHEMA.getEntitySet("StandardFieldSet");
      submitRequisitionSet = _EDM_SCHEMA.getEntitySet("SubmitRequisitionSet");
      submittedBySet = _EDM_SCHEMA.getEntitySet("SubmittedBySet");
      supplierLocationSet = _EDM_SCHEMA.getEntitySet("SupplierLocationSet");
      supplierPartNumberSet = _EDM_SCHEMA.getEntitySet("SupplierPartNumberSet");
      supplierSet = _EDM_SCHEMA.getEntitySet("SupplierSet");
      taxAmountSet = _EDM_SCHEMA.getEntitySet("TaxAmountSet");
      totalCostSet = _EDM_SCHEMA.getEntitySet("TotalCostSet");
      unitOfMeasureSet = _EDM_SCHEMA.getEntitySet("UnitOfMeasureSet");
      unitPriceSet = _EDM_SCHEMA.getEntitySet("UnitPriceSet");
      updateRequisitionSet = _EDM_SCHEMA.getEntitySet("UpdateRequisitionSet");
      userInfoSchemaSet = _EDM_SCHEMA.getEntitySet("UserInfoSchemaSet");
      userInfoSet = _EDM_SCHEMA.getEntitySet("UserInfoSet");
      userInfoValueSet = _EDM_SCHEMA.getEntitySet("UserInfoValueSet");
      versionNumberSet = _EDM_SCHEMA.getEntitySet("VersionNumberSet");
      // The aliases are assigned only after all 103 lookups, and each copies the reference as it
      // stands at this moment. Each alias is the same object as its source (requisitions ==
      // requisitionSet), but if requisitionSet were later reassigned, requisitions would keep the
      // old object.
      guidedBuying = guidedBuyingSet;
      kitDetails = kitDetailSet;
      products = productSet;
      requisitionValues = requisitionValueSet;
      requisitions = requisitionSet;
      // listItems takes schemaSet, the set named "SchemaSet"; it has no set of its own.
      listItems = schemaSet;
      nonCatalogRequisitionValues = nonCatalogRequisitionValueSet;
   }

   // The sets under the names RemoteServiceImpl reads them by.
   public static volatile EntitySet guidedBuying;
   public static volatile EntitySet kitDetails;
   public static volatile EntitySet products;
   public static volatile EntitySet requisitionValues;
   public static volatile EntitySet requisitions;
   public static volatile EntitySet listItems;
   public static volatile EntitySet nonCatalogRequisitionValues;
}
