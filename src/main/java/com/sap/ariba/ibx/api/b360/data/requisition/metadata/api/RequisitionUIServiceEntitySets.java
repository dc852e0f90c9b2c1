/*
 * Resolves each entity type of the requisition service by its RequisitionUIService-qualified name
 * into a volatile static field, during class initialization and in declaration order. Despite the
 * class name, the fields hold EntityType objects, not entity sets. It has a field for each of the
 * 32 names in EntitySets plus nine names that EntitySets lacks, such as AccountAssignments,
 * ApprovalNodes and Cart.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.EntityType;
import app.requisition4.RequisitionServiceHolder;

/**
 * The entity types in this service.
 */
public abstract class RequisitionUIServiceEntitySets {
 /**
  * Type names carry the RequisitionUIService prefix, whereas EntitySets passes bare set names; the
  * field name is the part after the prefix with its first letter lowercased.
  */
 public static volatile EntityType accAssignmentCategoriesValueList  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.AccAssignmentCategoriesValueList");
 /**
  * AccountAssignments is one of the nine names with no field in EntitySets.
  */
 public static volatile EntityType accountAssignments               = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.AccountAssignments");
 /**
  * AccountingBillingDetails and BillingDetails are separate type names and get separate fields.
  */
 public static volatile EntityType accountingBillingDetails         = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.AccountingBillingDetails");
 /**
  * The fields are public and volatile, so any class may reassign them and other threads then see
  * the new value; this class itself never does.
  */
 public static volatile EntityType addresses                        = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.Addresses");
 /**
  * ApprovalNodes has no matching set field in EntitySets either.
  */
 public static volatile EntityType approvalNodes                    = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.ApprovalNodes");
 public static volatile EntityType assetsValueList                  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.AssetsValueList");
 public static volatile EntityType billingDetails                   = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.BillingDetails");
 public static volatile EntityType boughtTogetherItems              = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.BoughtTogetherItems");
 /**
  * Cart has no set in EntitySets; DefaultEntitySets instead obtains the cart singleton with
  * getCartSingleton.
  */
 public static volatile EntityType cart                             = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.Cart");
 public static volatile EntityType chargeDetail                     = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.ChargeDetail");
 public static volatile EntityType chargeTypesValueList             = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.ChargeTypesValueList");
 /**
  * Comments is another type with no set field in EntitySets.
  */
 public static volatile EntityType comments                         = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.Comments");
 public static volatile EntityType connectedSystem                  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.ConnectedSystem");
 public static volatile EntityType costCentersValueList             = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.CostCentersValueList");
 public static volatile EntityType currencies                       = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.Currencies");
 /**
  * The longest names keep the same mapping, so
  * RequisitionUIService.DefaultAcctAssignmentCategoryLookup becomes
  * defaultAcctAssignmentCategoryLookup.
  */
 public static volatile EntityType defaultAcctAssignmentCategoryLookup = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.DefaultAcctAssignmentCategoryLookup");
 public static volatile EntityType deliverToUser                    = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.DeliverToUser");
 public static volatile EntityType filteredPurchasingOrganizations  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.FilteredPurchasingOrganizations");
 public static volatile EntityType filteredPurchasingOrganizationsCollection = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.FilteredPurchasingOrganizationsCollection");
 public static volatile EntityType materialGroups                   = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.MaterialGroups");
 public static volatile EntityType networksValueList                = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.NetworksValueList");
 public static volatile EntityType nonCatalogItems                  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.NonCatalogItems");
 /**
  * OrderSummary and OrdersValueList differ by only a few letters, and each maps to its own field.
  */
 public static volatile EntityType orderSummary                     = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.OrderSummary");
 public static volatile EntityType ordersValueList                  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.OrdersValueList");
 public static volatile EntityType plantPurchasingOrganizationsCollection = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.PlantPurchasingOrganizationsCollection");
 public static volatile EntityType pricingElementType               = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.PricingElementType");
 /**
  * The underscore suffix is folded into camel case: RequisitionUIService.PricingElementType_texts
  * becomes pricingElementTypeTexts, and RequisitionStatus_texts below becomes
  * requisitionStatusTexts.
  */
 public static volatile EntityType pricingElementTypeTexts          = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.PricingElementType_texts");
 /**
  * PricingElements, distinct from PricingElementType, has no set in EntitySets.
  */
 public static volatile EntityType pricingElements                  = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.PricingElements");
 public static volatile EntityType purchasingOrganizationsCollection= RequisitionServiceHolder.service.getEntityType("RequisitionUIService.PurchasingOrganizationsCollection");
 public static volatile EntityType recentRequisition                = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.RecentRequisition");
 public static volatile EntityType requestedItems                   = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.RequestedItems");
 /**
  * RequisitionItems has no set in EntitySets, while RequestedItems just above does.
  */
 public static volatile EntityType requisitionItems                 = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.RequisitionItems");
 public static volatile EntityType requisitionStatus                = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.RequisitionStatus");
 public static volatile EntityType requisitionStatusTexts           = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.RequisitionStatus_texts");
 /**
  * If any of these lookups throws, the class fails to initialize, and any later access to any
  * field raises NoClassDefFoundError, including fields already assigned.
  */
 public static volatile EntityType requisitions                     = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.Requisitions");
 public static volatile EntityType savedCarts                       = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.SavedCarts");
 /**
  * ShipToDetails is the last of the nine types without a set in EntitySets.
  */
 public static volatile EntityType shipToDetails                    = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.ShipToDetails");
 public static volatile EntityType supplierPurgOrgsCollection       = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.SupplierPurgOrgsCollection");
 public static volatile EntityType taxDetail                        = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.TaxDetail");
 public static volatile EntityType unitOfMeasures                   = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.UnitOfMeasures");
 /**
  * Final field, making 41 types in all, nine more than the sets in EntitySets.
  */
 public static volatile EntityType wbsElementValueList              = RequisitionServiceHolder.service.getEntityType("RequisitionUIService.WBSElementValueList");

}
