package com.sap.ariba.ibx.api.ariba.data.service.requisition

/**
 * The line-item fields that RemoteServiceImpl.updateLineItemInRequisition can send, in the order its
 * branches handle them (it matches on the ordinal). Each name is the field's property name in the
 * service's LineItemFields and ShippingFields.
 */
enum class SupportedLineItemFields(val fieldName: String) {
    DeliverTo("DeliverTo"),
    ShipTo("ShipTo"),
    NeedBy("NeedBy"),
    SupplierPartNumber("SupplierPartNumber"),
    Description("Description"),
    CommonCommodityCode("CommonCommodityCode"),
    UnitOfMeasure("UnitOfMeasure"),
    Quantity("Quantity"),
}
