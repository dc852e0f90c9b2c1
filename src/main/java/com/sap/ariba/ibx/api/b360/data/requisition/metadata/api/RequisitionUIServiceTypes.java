/*
 * Resolves the requisition service's complex types by RequisitionUIService-qualified name into
 * volatile static fields at class initialization. RequisitionLineItemBinding reads
 * deleteLineItemCriteria from here, so using that class first initializes this one and runs all
 * thirteen lookups.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import odata.query.ComplexType;
import app.requisition4.RequisitionServiceHolder;

/**
 * The types in this service.
 */
public abstract class RequisitionUIServiceTypes {
 /**
  * Fields hold ComplexType objects, and each field name is the type name after the prefix with a
  * lowercased first letter.
  */
 public static volatile ComplexType addToCartItem                   = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.AddToCartItem");
 /**
  * RequisitionLineItemBinding's static block reads the SupplierId and LineItemArray properties of
  * this type.
  */
 public static volatile ComplexType deleteLineItemCriteria          = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.DeleteLineItemCriteria");
 public static volatile ComplexType deliveryAddress                 = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.DeliveryAddress");

 /**
  * Names with the GuidelineService_ prefix are shortened to fields starting with guideline, so
  * GuidelineService_AttributeValuesList becomes guidelineAttributeValuesList.
  */
 public static volatile ComplexType guidelineAttributeValuesList    = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.GuidelineService_AttributeValuesList");
 public static volatile ComplexType guidelineListOfMapEntry         = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.GuidelineService_ListOfMapEntry");
 public static volatile ComplexType guidelinePolicyOutput           = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.GuidelineService_PolicyOutput");
 public static volatile ComplexType guidelineSourcingConfig         = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.GuidelineService_SourcingConfig");
 public static volatile ComplexType guidelineSupplierSelectionConfig= RequisitionServiceHolder.service.getComplexType("RequisitionUIService.GuidelineService_SupplierSelectionConfig");

 public static volatile ComplexType productEditionInfo              = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.ProductEditionInfo");
 public static volatile ComplexType punchOutCart                    = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.PunchOutCart");
 public static volatile ComplexType receiptReadyPurchaseOrder       = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.ReceiptReadyPurchaseOrder");
 public static volatile ComplexType receiptReadyStatus              = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.ReceiptReadyStatus");
 /**
  * The long type name ending in _ApprovalInfo is shortened to approvalInfo, which keeps only its
  * last segment.
  */
 public static volatile ComplexType approvalInfo                    = RequisitionServiceHolder.service.getComplexType("RequisitionUIService.com_sap_requisitioning_cs_response_type_ApprovalInfo");

}
