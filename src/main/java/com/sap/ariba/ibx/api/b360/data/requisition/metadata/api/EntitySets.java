/*
 * Resolves each of the requisition service's entity sets by its bare name into a static field, all
 * during class initialization and in declaration order. Each field is public and volatile, so a
 * reassignment made by one thread is seen by readers on others; nothing in this class reassigns
 * them. The same 32 names appear in RequisitionMetadataProvider's static block, and
 * RequisitionUIServiceEntitySets looks up entity types under qualified forms of these names.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.EntitySet;
import app.requisition4.RequisitionServiceHolder;

/**
 * The entity sets in this service.
 */
public abstract class EntitySets {
 /**
  * Set names are unqualified here, e.g. AccAssignmentCategoriesValueList, whereas the entity type
  * of the same name is looked up as RequisitionUIService.AccAssignmentCategoriesValueList.
  */
 public static volatile EntitySet accAssignmentCategoriesValueList  = RequisitionServiceHolder.service.getEntitySet("AccAssignmentCategoriesValueList");
 public static volatile EntitySet addresses                         = RequisitionServiceHolder.service.getEntitySet("Addresses");
 public static volatile EntitySet assetsValueList                   = RequisitionServiceHolder.service.getEntitySet("AssetsValueList");
 public static volatile EntitySet boughtTogetherItems               = RequisitionServiceHolder.service.getEntitySet("BoughtTogetherItems");
 public static volatile EntitySet chargeDetail                      = RequisitionServiceHolder.service.getEntitySet("ChargeDetail");
 public static volatile EntitySet chargeTypesValueList              = RequisitionServiceHolder.service.getEntitySet("ChargeTypesValueList");
 public static volatile EntitySet connectedSystem                   = RequisitionServiceHolder.service.getEntitySet("ConnectedSystem");
 public static volatile EntitySet costCentersValueList              = RequisitionServiceHolder.service.getEntitySet("CostCentersValueList");
 public static volatile EntitySet currencies                        = RequisitionServiceHolder.service.getEntitySet("Currencies");
 /**
  * Field names are the set names with a lowercased first letter, so
  * DefaultAcctAssignmentCategoryLookup becomes defaultAcctAssignmentCategoryLookup.
  */
 public static volatile EntitySet defaultAcctAssignmentCategoryLookup = RequisitionServiceHolder.service.getEntitySet("DefaultAcctAssignmentCategoryLookup");
 public static volatile EntitySet deliverToUser                     = RequisitionServiceHolder.service.getEntitySet("DeliverToUser");
 public static volatile EntitySet filteredPurchasingOrganizations   = RequisitionServiceHolder.service.getEntitySet("FilteredPurchasingOrganizations");
 /**
  * FilteredPurchasingOrganizations and FilteredPurchasingOrganizationsCollection are two separate
  * set names, so each gets its own field despite the shared stem.
  */
 public static volatile EntitySet filteredPurchasingOrganizationsCollection = RequisitionServiceHolder.service.getEntitySet("FilteredPurchasingOrganizationsCollection");
 public static volatile EntitySet materialGroups                    = RequisitionServiceHolder.service.getEntitySet("MaterialGroups");
 public static volatile EntitySet networksValueList                 = RequisitionServiceHolder.service.getEntitySet("NetworksValueList");
 public static volatile EntitySet nonCatalogItems                   = RequisitionServiceHolder.service.getEntitySet("NonCatalogItems");
 public static volatile EntitySet orderSummary                      = RequisitionServiceHolder.service.getEntitySet("OrderSummary");
 public static volatile EntitySet ordersValueList                   = RequisitionServiceHolder.service.getEntitySet("OrdersValueList");
 public static volatile EntitySet plantPurchasingOrganizationsCollection = RequisitionServiceHolder.service.getEntitySet("PlantPurchasingOrganizationsCollection");
 public static volatile EntitySet pricingElementType                = RequisitionServiceHolder.service.getEntitySet("PricingElementType");
 /**
  * The underscore in PricingElementType_texts is dropped in the field name, giving
  * pricingElementTypeTexts; RequisitionStatus_texts follows the same rule.
  */
 public static volatile EntitySet pricingElementTypeTexts           = RequisitionServiceHolder.service.getEntitySet("PricingElementType_texts");
 public static volatile EntitySet purchasingOrganizationsCollection = RequisitionServiceHolder.service.getEntitySet("PurchasingOrganizationsCollection");
 public static volatile EntitySet recentRequisition                 = RequisitionServiceHolder.service.getEntitySet("RecentRequisition");
 public static volatile EntitySet requestedItems                    = RequisitionServiceHolder.service.getEntitySet("RequestedItems");
 public static volatile EntitySet requisitionStatus                 = RequisitionServiceHolder.service.getEntitySet("RequisitionStatus");
 public static volatile EntitySet requisitionStatusTexts            = RequisitionServiceHolder.service.getEntitySet("RequisitionStatus_texts");
 /**
  * If any lookup in this class throws, the class fails to initialize, and any later access to any
  * of its fields raises NoClassDefFoundError, including fields already assigned.
  */
 public static volatile EntitySet requisitions                      = RequisitionServiceHolder.service.getEntitySet("Requisitions");
 public static volatile EntitySet savedCarts                        = RequisitionServiceHolder.service.getEntitySet("SavedCarts");
 /**
  * SupplierPurgOrgsCollection keeps its abbreviated spelling in both the set name and the field
  * name.
  */
 public static volatile EntitySet supplierPurgOrgsCollection        = RequisitionServiceHolder.service.getEntitySet("SupplierPurgOrgsCollection");
 public static volatile EntitySet taxDetail                         = RequisitionServiceHolder.service.getEntitySet("TaxDetail");
 public static volatile EntitySet unitOfMeasures                    = RequisitionServiceHolder.service.getEntitySet("UnitOfMeasures");
 /**
  * Last of the 32 sets; RequisitionMetadataProvider resolves the final four with getEntitySet
  * rather than MetadataUtils.addStrings.
  */
 public static volatile EntitySet wbsElementValueList               = RequisitionServiceHolder.service.getEntitySet("WBSElementValueList");

}
