/*
 * Holds one OData 4.0 CSDL metadata document as a single Kotlin string, built once when the object
 * is first used by appending four private raw-string constants in a fixed order. The first
 * constant opens the Edmx, DataServices and Schema elements and the last one closes them, so the
 * pieces form one well-formed XML document only when appended in that order. Entity types are
 * spread over all four sections. The last section adds the complex types, the actions and the
 * entity container, which names the entity sets, the Cart singleton and one action import for each
 * action.
 */
package app.requisition4

/**
 * The metadata document (CSDL) of the requisition UI service (namespace RequisitionUIService) that
 * RequisitionServiceHolder builds its ServiceModel from: the entity and complex types with the properties
 * the proxy classes in com.sap.ariba.ibx.api.b360.data.requisition.metadata.api look up, the entity sets of
 * its EntitySets, the Cart singleton and the actions that CartActionNames and the operation-name classes
 * look up. Held in parts, each below the class-file limit for one string constant.
 */
object RequisitionServiceMetadata {
    /**
     * Appends SECTION_1 through SECTION_4 in order. SECTION_1, SECTION_2 and SECTION_3 each end
     * with a newline after a closing EntityType tag, and the next section starts with an opening
     * EntityType tag. For example, SECTION_1 ends with the Cart type's closing tag and SECTION_2
     * begins with ChargeDetail, so every join falls between two elements. Reordering the appends,
     * or dropping one, would move the closing Schema, DataServices and Edmx tags to the wrong
     * place or lose types that the entity container refers to.
     */
    @JvmField
    val source: String = StringBuilder()
        .append(SECTION_1)
        .append(SECTION_2)
        .append(SECTION_3)
        .append(SECTION_4)
        .toString()
}

/**
 * Begins with the XML declaration and opens the Edmx element (Version 4.0), DataServices and the
 * Schema whose namespace, RequisitionUIService, prefixes every EntityType, Action and navigation
 * target named later as "RequisitionUIService.X". Each entity type in all four sections names one
 * key property, and that key is the only property declared Nullable="false". Most properties,
 * amounts and counts included, are Edm.String, with Edm.Boolean for the Is… flags. Being a raw
 * string, the XML's double quotes need no escaping, but a dollar sign followed by a name would be
 * read as a Kotlin string template.
 */
private const val SECTION_1 = """<?xml version="1.0" encoding="utf-8"?>
<edmx:Edmx xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx" Version="4.0">
<edmx:DataServices>
<Schema xmlns="http://docs.oasis-open.org/odata/ns/edm" Namespace="RequisitionUIService">
<EntityType Name="AccAssignmentCategoriesValueList"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="AccountAssignmentCategoryText" Type="Edm.String"/>
</EntityType>
<EntityType Name="AccountAssignments"><Key><PropertyRef Name="OrderID"/></Key>
<Property Name="AccountAssignmentNumber" Type="Edm.String"/>
<Property Name="IsBlocked" Type="Edm.Boolean"/>
<Property Name="DistrQuantity" Type="Edm.String"/>
<Property Name="DistrQuantity_fc" Type="Edm.String"/>
<Property Name="DistrPercent" Type="Edm.String"/>
<Property Name="DistrPercent_fc" Type="Edm.String"/>
<Property Name="DistrAmount" Type="Edm.String"/>
<Property Name="CostCenter" Type="Edm.String"/>
<Property Name="CostCenter_fc" Type="Edm.String"/>
<Property Name="GLAccount" Type="Edm.String"/>
<Property Name="GLAccount_fc" Type="Edm.String"/>
<Property Name="OrderID" Type="Edm.String" Nullable="false"/>
<Property Name="OrderID_fc" Type="Edm.String"/>
<Property Name="ControllingArea" Type="Edm.String"/>
<Property Name="ControllingArea_fc" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="WBSElement" Type="Edm.String"/>
<Property Name="WBSElement_fc" Type="Edm.String"/>
<Property Name="Asset" Type="Edm.String"/>
<Property Name="Asset_fc" Type="Edm.String"/>
<Property Name="NetworkId" Type="Edm.String"/>
<Property Name="NetworkId_fc" Type="Edm.String"/>
<Property Name="ActivityNumber" Type="Edm.String"/>
<Property Name="ActivityNumber_fc" Type="Edm.String"/>
<Property Name="AssetSubNumber" Type="Edm.String"/>
<Property Name="AssetSubNumber_fc" Type="Edm.String"/>
<Property Name="IsGLAccountUserDefaulted" Type="Edm.Boolean"/>
<Property Name="LineItemId" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String"/>
<Property Name="Item" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="AccountAssignmentId" Type="Edm.String"/>
<Property Name="GLAccountName" Type="Edm.String"/>
<Property Name="CostCenterName" Type="Edm.String"/>
<Property Name="WBSDescription" Type="Edm.String"/>
<Property Name="ProjectDefinition" Type="Edm.String"/>
<Property Name="AssetName" Type="Edm.String"/>
<Property Name="OrderDescription" Type="Edm.String"/>
<Property Name="NetworkDescription" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
</EntityType>
<EntityType Name="AccountingBillingDetails"><Key><PropertyRef Name="OrderID"/></Key>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="CostCenter" Type="Edm.String"/>
<Property Name="CostCenterName" Type="Edm.String"/>
<Property Name="WBSElement" Type="Edm.String"/>
<Property Name="WBSDescription" Type="Edm.String"/>
<Property Name="Asset" Type="Edm.String"/>
<Property Name="AssetName" Type="Edm.String"/>
<Property Name="OrderID" Type="Edm.String" Nullable="false"/>
<Property Name="OrderDescription" Type="Edm.String"/>
<Property Name="NetworkId" Type="Edm.String"/>
<Property Name="NetworkDescription" Type="Edm.String"/>
<Property Name="MatchedLineItemCount" Type="Edm.String"/>
</EntityType>
<EntityType Name="Addresses"><Key><PropertyRef Name="AddressId"/></Key>
<Property Name="AddressId" Type="Edm.String" Nullable="false"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="PlantName" Type="Edm.String"/>
<Property Name="AddressName1" Type="Edm.String"/>
<Property Name="AddressName2" Type="Edm.String"/>
<Property Name="City" Type="Edm.String"/>
<Property Name="PostCode" Type="Edm.String"/>
<Property Name="PoBox" Type="Edm.String"/>
</EntityType>
<EntityType Name="ApprovalNodes"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="RequisitionItemId" Type="Edm.String"/>
<Property Name="ApprovalNodeStatus" Type="Edm.String"/>
<Property Name="ApprovalNodeName" Type="Edm.String"/>
<Property Name="ApproverName" Type="Edm.String"/>
<Property Name="PassedTime" Type="Edm.String"/>
<Property Name="Target" Type="Edm.String"/>
<Property Name="NodeOrder" Type="Edm.String"/>
</EntityType>
<EntityType Name="AssetsValueList"><Key><PropertyRef Name="CompanyCode"/></Key>
<Property Name="CompanyCode" Type="Edm.String" Nullable="false"/>
<Property Name="Asset" Type="Edm.String"/>
<Property Name="AssetSubNumber" Type="Edm.String"/>
<Property Name="AssetClass" Type="Edm.String"/>
<Property Name="AssetName" Type="Edm.String"/>
</EntityType>
<EntityType Name="BillingDetails"><Key><PropertyRef Name="CostCenter"/></Key>
<Property Name="CostCenter" Type="Edm.String" Nullable="false"/>
<Property Name="CostCenterName" Type="Edm.String"/>
<Property Name="MatchedLineItemCount" Type="Edm.String"/>
</EntityType>
<EntityType Name="BoughtTogetherItems"><Key><PropertyRef Name="PurchaseRequisitionID"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="ItemNumber" Type="Edm.String"/>
<Property Name="ItemNumber_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisition_fc" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.String"/>
<Property Name="LeadTime_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String" Nullable="false"/>
<Property Name="Quantity" Type="Edm.String"/>
<Property Name="Quantity_fc" Type="Edm.String"/>
<Property Name="ConnectedSystemItemID" Type="Edm.String"/>
<Property Name="Price" Type="Edm.String"/>
<Property Name="Price_fc" Type="Edm.String"/>
<Property Name="PriceInUserCurrency" Type="Edm.String"/>
<Property Name="PriceInUserCurrency_fc" Type="Edm.String"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="UnitOfMeasure_fc" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="TotalNetAmount_fc" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency_fc" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="Currency_fc" Type="Edm.String"/>
<Property Name="UserCurrency" Type="Edm.String"/>
<Property Name="UserCurrency_fc" Type="Edm.String"/>
<Property Name="ItemType" Type="Edm.String"/>
<Property Name="ItemType_fc" Type="Edm.String"/>
<Property Name="ItemCategory" Type="Edm.String"/>
<Property Name="ItemCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType_fc" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
<Property Name="Supplier_fc" Type="Edm.String"/>
<Property Name="VendorId" Type="Edm.String"/>
<Property Name="VendorId_fc" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="CompanyCode_fc" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PurchasingOrganization_fc" Type="Edm.String"/>
<Property Name="PurchasingGroup" Type="Edm.String"/>
<Property Name="PurchasingGroup_fc" Type="Edm.String"/>
<Property Name="MaterialGroup" Type="Edm.String"/>
<Property Name="MaterialGroup_fc" Type="Edm.String"/>
<Property Name="ExtCategoryId" Type="Edm.String"/>
<Property Name="ExtCategoryId_fc" Type="Edm.String"/>
<Property Name="ItemShortText" Type="Edm.String"/>
<Property Name="ItemShortText_fc" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="Plant_fc" Type="Edm.String"/>
<Property Name="CatalogId" Type="Edm.String"/>
<Property Name="CatalogItemId" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber_fc" Type="Edm.String"/>
<Property Name="Status" Type="Edm.String"/>
<Property Name="Status_fc" Type="Edm.String"/>
<Property Name="DeliveryAddress" Type="Edm.String"/>
<Property Name="DeliveryAddress_fc" Type="Edm.String"/>
<Property Name="DeliverTo" Type="Edm.String"/>
<Property Name="DeliverTo_fc" Type="Edm.String"/>
<Property Name="IsBlocked" Type="Edm.Boolean"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="Description_fc" Type="Edm.String"/>
<Property Name="Url" Type="Edm.String"/>
<Property Name="Url_fc" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator_fc" Type="Edm.String"/>
<Property Name="DeliveryDate" Type="Edm.String"/>
<Property Name="DeliveryDate_fc" Type="Edm.String"/>
<Property Name="ShippingAddress" Type="Edm.String"/>
<Property Name="ShippingAddress_fc" Type="Edm.String"/>
<Property Name="ProductId" Type="Edm.String"/>
<Property Name="StartDate" Type="Edm.String"/>
<Property Name="StartDate_fc" Type="Edm.String"/>
<Property Name="EndDate" Type="Edm.String"/>
<Property Name="EndDate_fc" Type="Edm.String"/>
<Property Name="ManName" Type="Edm.String"/>
<Property Name="ManName_fc" Type="Edm.String"/>
<Property Name="ManPartNumber" Type="Edm.String"/>
<Property Name="ManPartNumber_fc" Type="Edm.String"/>
<Property Name="SupplierPartAuxId" Type="Edm.String"/>
<Property Name="SupplierPartAuxId_fc" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain_fc" Type="Edm.String"/>
<Property Name="PriceUnit" Type="Edm.String"/>
<Property Name="PriceUnit_fc" Type="Edm.String"/>
<Property Name="StoreType" Type="Edm.String"/>
<Property Name="StoreId" Type="Edm.String"/>
<Property Name="ShopType" Type="Edm.String"/>
<Property Name="ShopType_fc" Type="Edm.String"/>
<Property Name="TotalGrossAmount_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmount_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="ExchangeRate" Type="Edm.String"/>
<Property Name="ExchangeRateReferenceDate" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="TotalNumberAccepted" Type="Edm.String"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="TaxCode_Code" Type="Edm.String"/>
<Property Name="TaxCode_Country" Type="Edm.String"/>
<Property Name="TotalChargeAmount" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="AccountAssignments" Type="Edm.String"/>
<Property Name="Comments" Type="Edm.String"/>
<Property Name="ApprovalNodes" Type="Edm.String"/>
<Property Name="PurchaseOrder" Type="Edm.String"/>
<Property Name="PricingElements" Type="Edm.String"/>
<Property Name="PurchaseOrderID" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_amount" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_currencyCode" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_amount" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_currencyCode" Type="Edm.String"/>
<Property Name="ItemRequestType" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="LineItemId" Type="Edm.String"/>
<Property Name="CatalogItemImageUrl" Type="Edm.String"/>
<Property Name="CatalogItemMinQuantity" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="LineItemNumberName" Type="Edm.String"/>
<Property Name="PlantName" Type="Edm.String"/>
<Property Name="UIStatus" Type="Edm.String"/>
<Property Name="SeverityStatus" Type="Edm.String"/>
<Property Name="CompanyName" Type="Edm.String"/>
<Property Name="PurchasingGroupName" Type="Edm.String"/>
<Property Name="MaterialGroupName" Type="Edm.String"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="DeliverToFullName" Type="Edm.String"/>
<Property Name="DeliveryAddressDetails" Type="Edm.String"/>
<Property Name="DefaultDeliveryAddressDetails" Type="Edm.String"/>
<Property Name="UOMDisplayText" Type="Edm.String"/>
<Property Name="NoOfDaysAgo" Type="Edm.String"/>
<Property Name="AccountAssignmentCategoryText" Type="Edm.String"/>
<Property Name="CommodityCodeName" Type="Edm.String"/>
<Property Name="GuidelineEvaluateResponse_policyOutputs" Type="Edm.String"/>
<Property Name="IsItemUnavailable" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="AccountingInfo" Type="Edm.String"/>
<Property Name="RelatedCatalogItemId" Type="Edm.String"/>
<Property Name="Count" Type="Edm.String"/>
<Property Name="PunchoutEnabled" Type="Edm.String"/>
<Property Name="PunchoutLevel" Type="Edm.String"/>
</EntityType>
<EntityType Name="Cart"><Key><PropertyRef Name="ExternalDocumentID"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisitionStatus" Type="Edm.String"/>
<Property Name="Title" Type="Edm.String"/>
<Property Name="IsTitleModifiedByUser" Type="Edm.Boolean"/>
<Property Name="Requester" Type="Edm.String"/>
<Property Name="Author" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="ExternalDocumentID" Type="Edm.String" Nullable="false"/>
<Property Name="ConnectedSystemId" Type="Edm.String"/>
<Property Name="ConnectedSystemPRID" Type="Edm.String"/>
<Property Name="NumberOfItems" Type="Edm.String"/>
<Property Name="SubmittedAt" Type="Edm.String"/>
<Property Name="IsCreatedByPunchIn" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsEditable" Type="Edm.String"/>
<Property Name="ApplicableActions_IsWithdrawable" Type="Edm.String"/>
<Property Name="ApplicableActions_IsDeletable" Type="Edm.String"/>
<Property Name="ApplicableActions_IsChangeable" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="LineItems" Type="Edm.String"/>
<Property Name="Comments" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="ReqId" Type="Edm.String"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="ShippingAddresses" Type="Edm.String"/>
<Property Name="CostCenters" Type="Edm.String"/>
</EntityType>
"""

/**
 * Continues the Schema with entity types from ChargeDetail through RecentRequisition, in
 * alphabetical order as in the other sections. Keys are not always an ID: Comments is keyed by
 * ParentId, OrderSummary by DeliverToFullName, and ConnectedSystem by its single Edm.Boolean
 * property IsP2PConnected. NonCatalogItems carries most of the same item properties as
 * RequestedItems, but lists them in a different order and leaves out several _fc entries. Any
 * property added here becomes part of the type the service model reads, and the section must stay
 * below the single-constant size limit or be split into a further constant appended in source.
 */
private const val SECTION_2 = """<EntityType Name="ChargeDetail"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="chargeCurrency_code" Type="Edm.String"/>
<Property Name="userCurrency_code" Type="Edm.String"/>
<Property Name="ChargeType" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="isTaxApplicable" Type="Edm.Boolean"/>
<Property Name="TotalChargeAmount" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
</EntityType>
<EntityType Name="ChargeTypesValueList"><Key><PropertyRef Name="ChargeTypeOID"/></Key>
<Property Name="ChargeType" Type="Edm.String"/>
<Property Name="ChargeTypeOID" Type="Edm.String" Nullable="false"/>
<Property Name="ChargeTypeName" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="ANChargeName" Type="Edm.String"/>
</EntityType>
<EntityType Name="Comments"><Key><PropertyRef Name="ParentId"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="CommentString" Type="Edm.String"/>
<Property Name="ParentId" Type="Edm.String" Nullable="false"/>
<Property Name="IsBlocked" Type="Edm.Boolean"/>
<Property Name="ParentType" Type="Edm.String"/>
<Property Name="IsReply" Type="Edm.Boolean"/>
<Property Name="UserName" Type="Edm.String"/>
<Property Name="SupplierRelevant" Type="Edm.String"/>
<Property Name="UserPersona" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="CommentId" Type="Edm.String"/>
<Property Name="isEditDeleteDisabled" Type="Edm.Boolean"/>
</EntityType>
<EntityType Name="ConnectedSystem"><Key><PropertyRef Name="IsP2PConnected"/></Key>
<Property Name="IsP2PConnected" Type="Edm.Boolean" Nullable="false"/>
</EntityType>
<EntityType Name="CostCentersValueList"><Key><PropertyRef Name="CostCenter"/></Key>
<Property Name="CostCenter" Type="Edm.String" Nullable="false"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="Datetime" Type="Edm.String"/>
<Property Name="ControllingArea" Type="Edm.String"/>
<Property Name="CostCenterText" Type="Edm.String"/>
<Property Name="PersonResponsible" Type="Edm.String"/>
<Property Name="ValidFrom" Type="Edm.String"/>
<Property Name="ValidTo" Type="Edm.String"/>
<Property Name="Language" Type="Edm.String"/>
</EntityType>
<EntityType Name="Currencies"><Key><PropertyRef Name="Currency"/></Key>
<Property Name="Currency" Type="Edm.String" Nullable="false"/>
<Property Name="Decimals" Type="Edm.String"/>
<Property Name="CurrencyText" Type="Edm.String"/>
</EntityType>
<EntityType Name="DefaultAcctAssignmentCategoryLookup"><Key><PropertyRef Name="CompanyCode"/></Key>
<Property Name="CompanyCode" Type="Edm.String" Nullable="false"/>
<Property Name="CommodityCode" Type="Edm.String"/>
<Property Name="Preferred" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="AccountAssignmentCategoryText" Type="Edm.String"/>
<Property Name="ProductClassificationTypeCode" Type="Edm.String"/>
</EntityType>
<EntityType Name="DeliverToUser"><Key><PropertyRef Name="User"/></Key>
<Property Name="User" Type="Edm.String" Nullable="false"/>
<Property Name="UserName" Type="Edm.String"/>
<Property Name="FullName" Type="Edm.String"/>
<Property Name="Email" Type="Edm.String"/>
<Property Name="DisplayName" Type="Edm.String"/>
</EntityType>
<EntityType Name="FilteredPurchasingOrganizations"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
</EntityType>
<EntityType Name="FilteredPurchasingOrganizationsCollection"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
</EntityType>
<EntityType Name="MaterialGroups"><Key><PropertyRef Name="MaterialGroup"/></Key>
<Property Name="MaterialGroup" Type="Edm.String" Nullable="false"/>
<Property Name="MatlGrpDescLng" Type="Edm.String"/>
<Property Name="MaterialGroupDescription" Type="Edm.String"/>
</EntityType>
<EntityType Name="NetworksValueList"><Key><PropertyRef Name="NetworkId"/></Key>
<Property Name="NetworkId" Type="Edm.String" Nullable="false"/>
<Property Name="NetworkDescription" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="ActivityNumber" Type="Edm.String"/>
</EntityType>
<EntityType Name="NonCatalogItems"><Key><PropertyRef Name="PurchaseRequisitionID"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="ItemNumber" Type="Edm.String"/>
<Property Name="ItemNumber_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisition_fc" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.String"/>
<Property Name="LeadTime_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String" Nullable="false"/>
<Property Name="Quantity" Type="Edm.String"/>
<Property Name="Quantity_fc" Type="Edm.String"/>
<Property Name="ConnectedSystemItemID" Type="Edm.String"/>
<Property Name="Price" Type="Edm.String"/>
<Property Name="Price_fc" Type="Edm.String"/>
<Property Name="PriceInUserCurrency" Type="Edm.String"/>
<Property Name="PriceInUserCurrency_fc" Type="Edm.String"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="UnitOfMeasure_fc" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="TotalNetAmount_fc" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="Currency_fc" Type="Edm.String"/>
<Property Name="UserCurrency" Type="Edm.String"/>
<Property Name="UserCurrency_fc" Type="Edm.String"/>
<Property Name="ItemType" Type="Edm.String"/>
<Property Name="ItemType_fc" Type="Edm.String"/>
<Property Name="ItemCategory" Type="Edm.String"/>
<Property Name="ItemCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
<Property Name="Supplier_fc" Type="Edm.String"/>
<Property Name="VendorId" Type="Edm.String"/>
<Property Name="VendorId_fc" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="CompanyCode_fc" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PurchasingGroup" Type="Edm.String"/>
<Property Name="PurchasingGroup_fc" Type="Edm.String"/>
<Property Name="MaterialGroup" Type="Edm.String"/>
<Property Name="MaterialGroup_fc" Type="Edm.String"/>
<Property Name="ExtCategoryId" Type="Edm.String"/>
<Property Name="ExtCategoryId_fc" Type="Edm.String"/>
<Property Name="ItemShortText" Type="Edm.String"/>
<Property Name="ItemShortText_fc" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="Plant_fc" Type="Edm.String"/>
<Property Name="CatalogId" Type="Edm.String"/>
<Property Name="CatalogItemId" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber" Type="Edm.String"/>
<Property Name="Status" Type="Edm.String"/>
<Property Name="Status_fc" Type="Edm.String"/>
<Property Name="DeliveryAddress" Type="Edm.String"/>
<Property Name="DeliveryAddress_fc" Type="Edm.String"/>
<Property Name="DeliverTo" Type="Edm.String"/>
<Property Name="DeliverTo_fc" Type="Edm.String"/>
<Property Name="IsBlocked" Type="Edm.Boolean"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="Description_fc" Type="Edm.String"/>
<Property Name="Url" Type="Edm.String"/>
<Property Name="Url_fc" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator" Type="Edm.String"/>
<Property Name="DeliveryDate" Type="Edm.String"/>
<Property Name="DeliveryDate_fc" Type="Edm.String"/>
<Property Name="ShippingAddress" Type="Edm.String"/>
<Property Name="ShippingAddress_fc" Type="Edm.String"/>
<Property Name="ProductId" Type="Edm.String"/>
<Property Name="StartDate" Type="Edm.String"/>
<Property Name="StartDate_fc" Type="Edm.String"/>
<Property Name="EndDate" Type="Edm.String"/>
<Property Name="EndDate_fc" Type="Edm.String"/>
<Property Name="ManName" Type="Edm.String"/>
<Property Name="ManName_fc" Type="Edm.String"/>
<Property Name="ManPartNumber" Type="Edm.String"/>
<Property Name="ManPartNumber_fc" Type="Edm.String"/>
<Property Name="SupplierPartAuxId" Type="Edm.String"/>
<Property Name="SupplierPartAuxId_fc" Type="Edm.String"/>
<Property Name="PriceUnit" Type="Edm.String"/>
<Property Name="PriceUnit_fc" Type="Edm.String"/>
<Property Name="StoreType" Type="Edm.String"/>
<Property Name="StoreId" Type="Edm.String"/>
<Property Name="ShopType" Type="Edm.String"/>
<Property Name="ShopType_fc" Type="Edm.String"/>
<Property Name="TotalGrossAmount_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmount_amount" Type="Edm.String"/>
<Property Name="ExchangeRate" Type="Edm.String"/>
<Property Name="ExchangeRateReferenceDate" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="TotalNumberAccepted" Type="Edm.String"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="TaxCode_Code" Type="Edm.String"/>
<Property Name="TaxCode_Country" Type="Edm.String"/>
<Property Name="TotalChargeAmount" Type="Edm.String"/>
<Property Name="IsCreatedByPunchIn" Type="Edm.Boolean"/>
<Property Name="LineItemId" Type="Edm.String"/>
<Property Name="MaterialGroupName" Type="Edm.String"/>
<Property Name="UOMDisplayText" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType_fc" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain_fc" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator_fc" Type="Edm.String"/>
<Property Name="PurchasingOrganization_fc" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber_fc" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency_fc" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmount_currencyCode" Type="Edm.String"/>
</EntityType>
<EntityType Name="OrderSummary"><Key><PropertyRef Name="DeliverToFullName"/></Key>
<Property Name="DeliverToFullName" Type="Edm.String" Nullable="false"/>
<Property Name="DeliveryAddressDetails" Type="Edm.String"/>
<Property Name="CostCenterName" Type="Edm.String"/>
<Property Name="BillingCostDetails" Type="Edm.String"/>
<Property Name="DeliveryDate" Type="Edm.String"/>
</EntityType>
<EntityType Name="OrdersValueList"><Key><PropertyRef Name="OrderID"/></Key>
<Property Name="OrderDescription" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="ControllingArea" Type="Edm.String"/>
<Property Name="OrderID" Type="Edm.String" Nullable="false"/>
</EntityType>
<EntityType Name="PlantPurchasingOrganizationsCollection"><Key><PropertyRef Name="Plant"/></Key>
<Property Name="Plant" Type="Edm.String" Nullable="false"/>
<Property Name="PlantName" Type="Edm.String"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
</EntityType>
<EntityType Name="PricingElementType"><Key><PropertyRef Name="name"/></Key>
<Property Name="name" Type="Edm.String" Nullable="false"/>
<Property Name="descr" Type="Edm.String"/>
<Property Name="Code" Type="Edm.String"/>
<Property Name="texts" Type="Edm.String"/>
<Property Name="localized" Type="Edm.String"/>
</EntityType>
<EntityType Name="PricingElementType_texts"><Key><PropertyRef Name="locale"/></Key>
<Property Name="locale" Type="Edm.String" Nullable="false"/>
<Property Name="name" Type="Edm.String"/>
<Property Name="descr" Type="Edm.String"/>
<Property Name="Code" Type="Edm.String"/>
</EntityType>
<EntityType Name="PricingElements"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="ParentPricingElement" Type="Edm.String"/>
<Property Name="SequenceNumber" Type="Edm.String"/>
<Property Name="PricingElementType" Type="Edm.String"/>
<Property Name="PricingElementType_Code" Type="Edm.String"/>
<Property Name="PricingCategory" Type="Edm.String"/>
<Property Name="PriceRateAmount_amount" Type="Edm.String"/>
<Property Name="PriceRateAmount_currencyCode" Type="Edm.String"/>
<Property Name="PriceRatePercent" Type="Edm.String"/>
<Property Name="PriceRateAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="PriceRateAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="AppliedOn_amount" Type="Edm.String"/>
<Property Name="AppliedOn_currencyCode" Type="Edm.String"/>
<Property Name="TaxCode_Code" Type="Edm.String"/>
<Property Name="TaxCode_Country" Type="Edm.String"/>
<Property Name="TaxDetail" Type="Edm.String"/>
<Property Name="TaxDetail_ID" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="ChargeDetail" Type="Edm.String"/>
<Property Name="ChargeDetail_ID" Type="Edm.String"/>
<Property Name="LineItemId" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String"/>
<Property Name="Item" Type="Edm.String"/>
<Property Name="PricingCategoryDescription" Type="Edm.String"/>
<Property Name="PricingElementTypeDescription" Type="Edm.String"/>
<Property Name="TaxDescription" Type="Edm.String"/>
<Property Name="ChargeType" Type="Edm.String"/>
<Property Name="AppliedOnAmountDescription" Type="Edm.String"/>
</EntityType>
<EntityType Name="PurchasingOrganizationsCollection"><Key><PropertyRef Name="PurchasingOrganization"/></Key>
<Property Name="PurchasingOrganization" Type="Edm.String" Nullable="false"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
</EntityType>
<EntityType Name="RecentRequisition"><Key><PropertyRef Name="ExternalDocumentID"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisitionStatus" Type="Edm.String"/>
<Property Name="Title" Type="Edm.String"/>
<Property Name="IsTitleModifiedByUser" Type="Edm.Boolean"/>
<Property Name="Requester" Type="Edm.String"/>
<Property Name="Author" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="ExternalDocumentID" Type="Edm.String" Nullable="false"/>
<Property Name="ConnectedSystemId" Type="Edm.String"/>
<Property Name="ConnectedSystemPRID" Type="Edm.String"/>
<Property Name="NumberOfItems" Type="Edm.String"/>
<Property Name="SubmittedAt" Type="Edm.String"/>
<Property Name="IsCreatedByPunchIn" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsEditable" Type="Edm.String"/>
<Property Name="ApplicableActions_IsWithdrawable" Type="Edm.String"/>
<Property Name="ApplicableActions_IsDeletable" Type="Edm.String"/>
<Property Name="ApplicableActions_IsChangeable" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="LineItems" Type="Edm.String"/>
<Property Name="Comments" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="ReqId" Type="Edm.String"/>
<Property Name="ShippingAddresses" Type="Edm.String"/>
<Property Name="CostCenters" Type="Edm.String"/>
<Property Name="AccountingDetails" Type="Edm.String"/>
<Property Name="PurchaseRequisitionUIStatus" Type="Edm.String"/>
<Property Name="PurchaseRequisitionUIStatusCode" Type="Edm.String"/>
<Property Name="SeverityStatus" Type="Edm.String"/>
<Property Name="Criticality" Type="Edm.String"/>
<Property Name="ReqViewImageURL" Type="Edm.String"/>
<Property Name="OriginatingSystemURL" Type="Edm.String"/>
<Property Name="OriginatingSystem" Type="Edm.String"/>
<Property Name="ConnectedSystemTenant" Type="Edm.String"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="PreviousVersionNextVersionId" Type="Edm.String"/>
<Property Name="NumberOfLineItemImages" Type="Edm.String"/>
<Property Name="SupplierNamesList" Type="Edm.String"/>
<Property Name="SuppliersCount" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="OrderIdsList" Type="Edm.String"/>
<Property Name="OrdersCount" Type="Edm.String"/>
<Property Name="LineItemImagesList" Type="Edm.String"/>
<Property Name="statusStep" Type="Edm.String"/>
<Property Name="totalSteps" Type="Edm.String"/>
<Property Name="nextStep" Type="Edm.String"/>
<Property Name="nextStepStatus" Type="Edm.String"/>
</EntityType>
"""

/**
 * Holds only RequestedItems and RequisitionItems. Both are keyed by PurchaseRequisitionID and list
 * the same properties in the same order, so a property added to one is not added to the other.
 * RequisitionItems is the target of the LineItems navigation properties of Requisitions and
 * SavedCarts in SECTION_4, so renaming it means changing those Type attributes too.
 * BoughtTogetherItems in SECTION_1 has this same list plus RelatedCatalogItemId, Count,
 * PunchoutEnabled and PunchoutLevel.
 */
private const val SECTION_3 = """<EntityType Name="RequestedItems"><Key><PropertyRef Name="PurchaseRequisitionID"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="ItemNumber" Type="Edm.String"/>
<Property Name="ItemNumber_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisition_fc" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.String"/>
<Property Name="LeadTime_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String" Nullable="false"/>
<Property Name="Quantity" Type="Edm.String"/>
<Property Name="Quantity_fc" Type="Edm.String"/>
<Property Name="ConnectedSystemItemID" Type="Edm.String"/>
<Property Name="Price" Type="Edm.String"/>
<Property Name="Price_fc" Type="Edm.String"/>
<Property Name="PriceInUserCurrency" Type="Edm.String"/>
<Property Name="PriceInUserCurrency_fc" Type="Edm.String"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="UnitOfMeasure_fc" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="TotalNetAmount_fc" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency_fc" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="Currency_fc" Type="Edm.String"/>
<Property Name="UserCurrency" Type="Edm.String"/>
<Property Name="UserCurrency_fc" Type="Edm.String"/>
<Property Name="ItemType" Type="Edm.String"/>
<Property Name="ItemType_fc" Type="Edm.String"/>
<Property Name="ItemCategory" Type="Edm.String"/>
<Property Name="ItemCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType_fc" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
<Property Name="Supplier_fc" Type="Edm.String"/>
<Property Name="VendorId" Type="Edm.String"/>
<Property Name="VendorId_fc" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="CompanyCode_fc" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PurchasingOrganization_fc" Type="Edm.String"/>
<Property Name="PurchasingGroup" Type="Edm.String"/>
<Property Name="PurchasingGroup_fc" Type="Edm.String"/>
<Property Name="MaterialGroup" Type="Edm.String"/>
<Property Name="MaterialGroup_fc" Type="Edm.String"/>
<Property Name="ExtCategoryId" Type="Edm.String"/>
<Property Name="ExtCategoryId_fc" Type="Edm.String"/>
<Property Name="ItemShortText" Type="Edm.String"/>
<Property Name="ItemShortText_fc" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="Plant_fc" Type="Edm.String"/>
<Property Name="CatalogId" Type="Edm.String"/>
<Property Name="CatalogItemId" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber_fc" Type="Edm.String"/>
<Property Name="Status" Type="Edm.String"/>
<Property Name="Status_fc" Type="Edm.String"/>
<Property Name="DeliveryAddress" Type="Edm.String"/>
<Property Name="DeliveryAddress_fc" Type="Edm.String"/>
<Property Name="DeliverTo" Type="Edm.String"/>
<Property Name="DeliverTo_fc" Type="Edm.String"/>
<Property Name="IsBlocked" Type="Edm.Boolean"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="Description_fc" Type="Edm.String"/>
<Property Name="Url" Type="Edm.String"/>
<Property Name="Url_fc" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator_fc" Type="Edm.String"/>
<Property Name="DeliveryDate" Type="Edm.String"/>
<Property Name="DeliveryDate_fc" Type="Edm.String"/>
<Property Name="ShippingAddress" Type="Edm.String"/>
<Property Name="ShippingAddress_fc" Type="Edm.String"/>
<Property Name="ProductId" Type="Edm.String"/>
<Property Name="StartDate" Type="Edm.String"/>
<Property Name="StartDate_fc" Type="Edm.String"/>
<Property Name="EndDate" Type="Edm.String"/>
<Property Name="EndDate_fc" Type="Edm.String"/>
<Property Name="ManName" Type="Edm.String"/>
<Property Name="ManName_fc" Type="Edm.String"/>
<Property Name="ManPartNumber" Type="Edm.String"/>
<Property Name="ManPartNumber_fc" Type="Edm.String"/>
<Property Name="SupplierPartAuxId" Type="Edm.String"/>
<Property Name="SupplierPartAuxId_fc" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain_fc" Type="Edm.String"/>
<Property Name="PriceUnit" Type="Edm.String"/>
<Property Name="PriceUnit_fc" Type="Edm.String"/>
<Property Name="StoreType" Type="Edm.String"/>
<Property Name="StoreId" Type="Edm.String"/>
<Property Name="ShopType" Type="Edm.String"/>
<Property Name="ShopType_fc" Type="Edm.String"/>
<Property Name="TotalGrossAmount_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmount_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="ExchangeRate" Type="Edm.String"/>
<Property Name="ExchangeRateReferenceDate" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="TotalNumberAccepted" Type="Edm.String"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="TaxCode_Code" Type="Edm.String"/>
<Property Name="TaxCode_Country" Type="Edm.String"/>
<Property Name="TotalChargeAmount" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="AccountAssignments" Type="Edm.String"/>
<Property Name="Comments" Type="Edm.String"/>
<Property Name="ApprovalNodes" Type="Edm.String"/>
<Property Name="PurchaseOrder" Type="Edm.String"/>
<Property Name="PricingElements" Type="Edm.String"/>
<Property Name="PurchaseOrderID" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_amount" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_currencyCode" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_amount" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_currencyCode" Type="Edm.String"/>
<Property Name="ItemRequestType" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="LineItemId" Type="Edm.String"/>
<Property Name="CatalogItemImageUrl" Type="Edm.String"/>
<Property Name="CatalogItemMinQuantity" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="LineItemNumberName" Type="Edm.String"/>
<Property Name="PlantName" Type="Edm.String"/>
<Property Name="UIStatus" Type="Edm.String"/>
<Property Name="SeverityStatus" Type="Edm.String"/>
<Property Name="CompanyName" Type="Edm.String"/>
<Property Name="PurchasingGroupName" Type="Edm.String"/>
<Property Name="MaterialGroupName" Type="Edm.String"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="DeliverToFullName" Type="Edm.String"/>
<Property Name="DeliveryAddressDetails" Type="Edm.String"/>
<Property Name="DefaultDeliveryAddressDetails" Type="Edm.String"/>
<Property Name="UOMDisplayText" Type="Edm.String"/>
<Property Name="NoOfDaysAgo" Type="Edm.String"/>
<Property Name="AccountAssignmentCategoryText" Type="Edm.String"/>
<Property Name="CommodityCodeName" Type="Edm.String"/>
<Property Name="GuidelineEvaluateResponse_policyOutputs" Type="Edm.String"/>
<Property Name="IsItemUnavailable" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="AccountingInfo" Type="Edm.String"/>
</EntityType>
<EntityType Name="RequisitionItems"><Key><PropertyRef Name="PurchaseRequisitionID"/></Key>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="ItemNumber" Type="Edm.String"/>
<Property Name="ItemNumber_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisition_fc" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.String"/>
<Property Name="LeadTime_fc" Type="Edm.String"/>
<Property Name="PurchaseRequisitionID" Type="Edm.String" Nullable="false"/>
<Property Name="Quantity" Type="Edm.String"/>
<Property Name="Quantity_fc" Type="Edm.String"/>
<Property Name="ConnectedSystemItemID" Type="Edm.String"/>
<Property Name="Price" Type="Edm.String"/>
<Property Name="Price_fc" Type="Edm.String"/>
<Property Name="PriceInUserCurrency" Type="Edm.String"/>
<Property Name="PriceInUserCurrency_fc" Type="Edm.String"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="UnitOfMeasure_fc" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="TotalNetAmount_fc" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalNetAmountInUserCurrency_fc" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="Currency_fc" Type="Edm.String"/>
<Property Name="UserCurrency" Type="Edm.String"/>
<Property Name="UserCurrency_fc" Type="Edm.String"/>
<Property Name="ItemType" Type="Edm.String"/>
<Property Name="ItemType_fc" Type="Edm.String"/>
<Property Name="ItemCategory" Type="Edm.String"/>
<Property Name="ItemCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory" Type="Edm.String"/>
<Property Name="AccountAssignmentCategory_fc" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType" Type="Edm.String"/>
<Property Name="AccountAssignmentDistributionType_fc" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
<Property Name="Supplier_fc" Type="Edm.String"/>
<Property Name="VendorId" Type="Edm.String"/>
<Property Name="VendorId_fc" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
<Property Name="CompanyCode_fc" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PurchasingOrganization_fc" Type="Edm.String"/>
<Property Name="PurchasingGroup" Type="Edm.String"/>
<Property Name="PurchasingGroup_fc" Type="Edm.String"/>
<Property Name="MaterialGroup" Type="Edm.String"/>
<Property Name="MaterialGroup_fc" Type="Edm.String"/>
<Property Name="ExtCategoryId" Type="Edm.String"/>
<Property Name="ExtCategoryId_fc" Type="Edm.String"/>
<Property Name="ItemShortText" Type="Edm.String"/>
<Property Name="ItemShortText_fc" Type="Edm.String"/>
<Property Name="Plant" Type="Edm.String"/>
<Property Name="Plant_fc" Type="Edm.String"/>
<Property Name="CatalogId" Type="Edm.String"/>
<Property Name="CatalogItemId" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber_fc" Type="Edm.String"/>
<Property Name="Status" Type="Edm.String"/>
<Property Name="Status_fc" Type="Edm.String"/>
<Property Name="DeliveryAddress" Type="Edm.String"/>
<Property Name="DeliveryAddress_fc" Type="Edm.String"/>
<Property Name="DeliverTo" Type="Edm.String"/>
<Property Name="DeliverTo_fc" Type="Edm.String"/>
<Property Name="IsBlocked" Type="Edm.Boolean"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="Description_fc" Type="Edm.String"/>
<Property Name="Url" Type="Edm.String"/>
<Property Name="Url_fc" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator_fc" Type="Edm.String"/>
<Property Name="DeliveryDate" Type="Edm.String"/>
<Property Name="DeliveryDate_fc" Type="Edm.String"/>
<Property Name="ShippingAddress" Type="Edm.String"/>
<Property Name="ShippingAddress_fc" Type="Edm.String"/>
<Property Name="ProductId" Type="Edm.String"/>
<Property Name="StartDate" Type="Edm.String"/>
<Property Name="StartDate_fc" Type="Edm.String"/>
<Property Name="EndDate" Type="Edm.String"/>
<Property Name="EndDate_fc" Type="Edm.String"/>
<Property Name="ManName" Type="Edm.String"/>
<Property Name="ManName_fc" Type="Edm.String"/>
<Property Name="ManPartNumber" Type="Edm.String"/>
<Property Name="ManPartNumber_fc" Type="Edm.String"/>
<Property Name="SupplierPartAuxId" Type="Edm.String"/>
<Property Name="SupplierPartAuxId_fc" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain_fc" Type="Edm.String"/>
<Property Name="PriceUnit" Type="Edm.String"/>
<Property Name="PriceUnit_fc" Type="Edm.String"/>
<Property Name="StoreType" Type="Edm.String"/>
<Property Name="StoreId" Type="Edm.String"/>
<Property Name="ShopType" Type="Edm.String"/>
<Property Name="ShopType_fc" Type="Edm.String"/>
<Property Name="TotalGrossAmount_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalTaxAmount_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmount_currencyCode" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="ExchangeRate" Type="Edm.String"/>
<Property Name="ExchangeRateReferenceDate" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="TotalNumberAccepted" Type="Edm.String"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="TaxCode_Code" Type="Edm.String"/>
<Property Name="TaxCode_Country" Type="Edm.String"/>
<Property Name="TotalChargeAmount" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="AccountAssignments" Type="Edm.String"/>
<Property Name="Comments" Type="Edm.String"/>
<Property Name="ApprovalNodes" Type="Edm.String"/>
<Property Name="PurchaseOrder" Type="Edm.String"/>
<Property Name="PricingElements" Type="Edm.String"/>
<Property Name="PurchaseOrderID" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_amount" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_currencyCode" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_amount" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_currencyCode" Type="Edm.String"/>
<Property Name="ItemRequestType" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="LineItemId" Type="Edm.String"/>
<Property Name="CatalogItemImageUrl" Type="Edm.String"/>
<Property Name="CatalogItemMinQuantity" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="LineItemNumberName" Type="Edm.String"/>
<Property Name="PlantName" Type="Edm.String"/>
<Property Name="UIStatus" Type="Edm.String"/>
<Property Name="SeverityStatus" Type="Edm.String"/>
<Property Name="CompanyName" Type="Edm.String"/>
<Property Name="PurchasingGroupName" Type="Edm.String"/>
<Property Name="MaterialGroupName" Type="Edm.String"/>
<Property Name="PurchasingOrganizationName" Type="Edm.String"/>
<Property Name="DeliverToFullName" Type="Edm.String"/>
<Property Name="DeliveryAddressDetails" Type="Edm.String"/>
<Property Name="DefaultDeliveryAddressDetails" Type="Edm.String"/>
<Property Name="UOMDisplayText" Type="Edm.String"/>
<Property Name="NoOfDaysAgo" Type="Edm.String"/>
<Property Name="AccountAssignmentCategoryText" Type="Edm.String"/>
<Property Name="CommodityCodeName" Type="Edm.String"/>
<Property Name="GuidelineEvaluateResponse_policyOutputs" Type="Edm.String"/>
<Property Name="IsItemUnavailable" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="AccountingInfo" Type="Edm.String"/>
</EntityType>
"""

/**
 * Adds the remaining entity types, then the complex types, Action elements and the
 * EntityContainer, and closes Schema, DataServices and Edmx with no trailing newline. Requisitions
 * is the one entity type keyed by an Edm.Guid. It and SavedCarts use NavigationProperty
 * collections whose Type must name an entity type defined in this schema:
 * AccountingBillingDetails, Comments, BillingDetails, RequisitionItems and ShipToDetails. The
 * Actions declare no parameters or return type. Each ActionImport points at the Action of the same
 * name, so a new action needs both an Action and an ActionImport, and a new entity type is
 * reachable through the container only once it has an EntitySet.
 */
private const val SECTION_4 = """<EntityType Name="RequisitionStatus"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="descr" Type="Edm.String"/>
<Property Name="localized" Type="Edm.String"/>
<Property Name="name" Type="Edm.String"/>
<Property Name="prTechnicalStatus" Type="Edm.String"/>
<Property Name="prUiStatus" Type="Edm.String"/>
<Property Name="prUiStatusCode" Type="Edm.String"/>
<Property Name="texts" Type="Edm.String"/>
</EntityType>
<EntityType Name="RequisitionStatus_texts"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="descr" Type="Edm.String"/>
<Property Name="locale" Type="Edm.String"/>
<Property Name="name" Type="Edm.String"/>
<Property Name="prUiStatusCode" Type="Edm.String"/>
</EntityType>
<EntityType Name="Requisitions"><Key><PropertyRef Name="ReqId"/></Key>
<Property Name="ReqId" Type="Edm.Guid" Nullable="false"/>
<NavigationProperty Name="AccountingDetails" Type="Collection(RequisitionUIService.AccountingBillingDetails)"/>
<Property Name="ApplicableActions_IsChangeable" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsDeletable" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsEditable" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsWithdrawable" Type="Edm.Boolean"/>
<Property Name="Author" Type="Edm.String"/>
<NavigationProperty Name="Comments" Type="Collection(RequisitionUIService.Comments)"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="ConnectedSystemId" Type="Edm.String"/>
<Property Name="ConnectedSystemPRID" Type="Edm.String"/>
<Property Name="ConnectedSystemTenant" Type="Edm.String"/>
<NavigationProperty Name="CostCenters" Type="Collection(RequisitionUIService.BillingDetails)"/>
<Property Name="Criticality" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="ExternalDocumentID" Type="Edm.String"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="IsCreatedByPunchIn" Type="Edm.Boolean"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="IsTitleModifiedByUser" Type="Edm.Boolean"/>
<Property Name="LineItemImagesList" Type="Edm.String"/>
<NavigationProperty Name="LineItems" Type="Collection(RequisitionUIService.RequisitionItems)"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="NumberOfItems" Type="Edm.String"/>
<Property Name="NumberOfLineItemImages" Type="Edm.String"/>
<Property Name="OrderIdsList" Type="Edm.String"/>
<Property Name="OrdersCount" Type="Edm.String"/>
<Property Name="OriginatingSystem" Type="Edm.String"/>
<Property Name="OriginatingSystemURL" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="PreviousVersionNextVersionId" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisitionStatus" Type="Edm.String"/>
<Property Name="PurchaseRequisitionUIStatus" Type="Edm.String"/>
<Property Name="PurchaseRequisitionUIStatusCode" Type="Edm.String"/>
<Property Name="ReqViewImageURL" Type="Edm.String"/>
<Property Name="Requester" Type="Edm.String"/>
<Property Name="SeverityStatus" Type="Edm.String"/>
<NavigationProperty Name="ShippingAddresses" Type="Collection(RequisitionUIService.ShipToDetails)"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="SubmittedAt" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="SupplierNamesList" Type="Edm.String"/>
<Property Name="SuppliersCount" Type="Edm.String"/>
<Property Name="Title" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="nextStep" Type="Edm.String"/>
<Property Name="nextStepStatus" Type="Edm.String"/>
<Property Name="statusStep" Type="Edm.String"/>
<Property Name="totalSteps" Type="Edm.String"/>
</EntityType>
<EntityType Name="SavedCarts"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="ApplicableActions_IsChangeable" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsDeletable" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsEditable" Type="Edm.Boolean"/>
<Property Name="ApplicableActions_IsWithdrawable" Type="Edm.Boolean"/>
<Property Name="Author" Type="Edm.String"/>
<NavigationProperty Name="Comments" Type="Collection(RequisitionUIService.Comments)"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="ConnectedSystemId" Type="Edm.String"/>
<Property Name="ConnectedSystemPRID" Type="Edm.String"/>
<Property Name="ConnectedSystemTenant" Type="Edm.String"/>
<Property Name="Criticality" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="Draft" Type="Edm.String"/>
<Property Name="ExternalDocumentID" Type="Edm.String"/>
<Property Name="IsCommentsEditDeleteDisabled" Type="Edm.Boolean"/>
<Property Name="IsCreatedByPunchIn" Type="Edm.Boolean"/>
<Property Name="IsDeleted" Type="Edm.Boolean"/>
<Property Name="IsTitleModifiedByUser" Type="Edm.Boolean"/>
<Property Name="LineItemImagesList" Type="Edm.String"/>
<NavigationProperty Name="LineItems" Type="Collection(RequisitionUIService.RequisitionItems)"/>
<Property Name="NextVersion" Type="Edm.String"/>
<Property Name="NumberOfItems" Type="Edm.String"/>
<Property Name="NumberOfLineItemImages" Type="Edm.String"/>
<Property Name="OrderIdsList" Type="Edm.String"/>
<Property Name="OrdersCount" Type="Edm.String"/>
<Property Name="OriginatingSystem" Type="Edm.String"/>
<Property Name="OriginatingSystemURL" Type="Edm.String"/>
<Property Name="PreviousVersion" Type="Edm.String"/>
<Property Name="PreviousVersionNextVersionId" Type="Edm.String"/>
<Property Name="PurchaseRequisition" Type="Edm.String"/>
<Property Name="PurchaseRequisitionStatus" Type="Edm.String"/>
<Property Name="PurchaseRequisitionUIStatus" Type="Edm.String"/>
<Property Name="PurchaseRequisitionUIStatusCode" Type="Edm.String"/>
<Property Name="ReqId" Type="Edm.String"/>
<Property Name="ReqViewImageURL" Type="Edm.String"/>
<Property Name="Requester" Type="Edm.String"/>
<Property Name="SeverityStatus" Type="Edm.String"/>
<Property Name="Source" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="SubmittedAt" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="SupplierNamesList" Type="Edm.String"/>
<Property Name="SuppliersCount" Type="Edm.String"/>
<Property Name="Title" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalChargeAmountInUserCurrency" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalDiscountAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalGrossAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="TotalNetAmount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_amount" Type="Edm.String"/>
<Property Name="TotalTaxAmountInUserCurrency_currencyCode" Type="Edm.String"/>
<Property Name="VersionNumber" Type="Edm.String"/>
<Property Name="createdAt" Type="Edm.String"/>
<Property Name="createdBy" Type="Edm.String"/>
<Property Name="modifiedAt" Type="Edm.String"/>
<Property Name="modifiedBy" Type="Edm.String"/>
<Property Name="nextStep" Type="Edm.String"/>
<Property Name="nextStepStatus" Type="Edm.String"/>
<Property Name="statusStep" Type="Edm.String"/>
<Property Name="totalSteps" Type="Edm.String"/>
</EntityType>
<EntityType Name="ShipToDetails"><Key><PropertyRef Name="DeliveryAddress"/></Key>
<Property Name="DeliveryAddress" Type="Edm.String" Nullable="false"/>
<Property Name="DeliverTo" Type="Edm.String"/>
<Property Name="DeliveryAddressDetails" Type="Edm.String"/>
<Property Name="DeliverToFullName" Type="Edm.String"/>
<Property Name="MatchedLineItemCount" Type="Edm.String"/>
</EntityType>
<EntityType Name="SupplierPurgOrgsCollection"><Key><PropertyRef Name="SourceSystemSupplierId"/></Key>
<Property Name="Supplier" Type="Edm.String"/>
<Property Name="PurchasingOrganization" Type="Edm.String"/>
<Property Name="PaymentTerms" Type="Edm.String"/>
<Property Name="IncotermsClassification" Type="Edm.String"/>
<Property Name="IncotermsVersion" Type="Edm.String"/>
<Property Name="IncotermLocationKey1" Type="Edm.String"/>
<Property Name="IncotermLocationKey2" Type="Edm.String"/>
<Property Name="IncotermLocationDescription1" Type="Edm.String"/>
<Property Name="IncotermLocationDescription2" Type="Edm.String"/>
<Property Name="SourceSystemSupplierId" Type="Edm.String" Nullable="false"/>
</EntityType>
<EntityType Name="TaxDetail"><Key><PropertyRef Name="ID"/></Key>
<Property Name="ID" Type="Edm.String" Nullable="false"/>
<Property Name="Category" Type="Edm.String"/>
<Property Name="Percent" Type="Edm.String"/>
<Property Name="PerUnit" Type="Edm.String"/>
<Property Name="TaxAmount_amount" Type="Edm.String"/>
<Property Name="TaxAmount_currencyCode" Type="Edm.String"/>
<Property Name="TaxableAmount_amount" Type="Edm.String"/>
<Property Name="TaxableAmount_currencyCode" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="AbatementPercent" Type="Edm.String"/>
<Property Name="IsDeductible" Type="Edm.Boolean"/>
<Property Name="FormulaString" Type="Edm.String"/>
<Property Name="TaxAuthority" Type="Edm.String"/>
<Property Name="AccountInstruction" Type="Edm.String"/>
<Property Name="ExternalTaxType" Type="Edm.String"/>
<Property Name="ParentTaxDetail" Type="Edm.String"/>
<Property Name="TaxComponents" Type="Edm.String"/>
</EntityType>
<EntityType Name="UnitOfMeasures"><Key><PropertyRef Name="DecimalPlace"/></Key>
<Property Name="DecimalPlace" Type="Edm.String" Nullable="false"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="UnitOfMeasureLongText" Type="Edm.String"/>
<Property Name="UnitOfMeasureText" Type="Edm.String"/>
<Property Name="IsoCode" Type="Edm.String"/>
</EntityType>
<EntityType Name="WBSElementValueList"><Key><PropertyRef Name="WBSElement"/></Key>
<Property Name="WBSElement" Type="Edm.String" Nullable="false"/>
<Property Name="WBSDescription" Type="Edm.String"/>
<Property Name="ProjectDefinition" Type="Edm.String"/>
<Property Name="CompanyCode" Type="Edm.String"/>
</EntityType>
<ComplexType Name="AddToCartItem">
<Property Name="Quantity" Type="Edm.String"/>
<Property Name="Price" Type="Edm.String"/>
<Property Name="PriceInUserCurrency" Type="Edm.String"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="UserCurrency" Type="Edm.String"/>
<Property Name="CatalogId" Type="Edm.String"/>
<Property Name="CatalogItemId" Type="Edm.String"/>
<Property Name="VendorId" Type="Edm.String"/>
<Property Name="ItemShortText" Type="Edm.String"/>
<Property Name="ExtCategoryId" Type="Edm.String"/>
<Property Name="ItemCategory" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="SupplierMaterialNumber" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.String"/>
<Property Name="PunchoutLevelIndicator" Type="Edm.String"/>
<Property Name="ItemType" Type="Edm.String"/>
<Property Name="ProductId" Type="Edm.String"/>
<Property Name="StartDate" Type="Edm.String"/>
<Property Name="EndDate" Type="Edm.String"/>
<Property Name="SupplierPartAuxId" Type="Edm.String"/>
<Property Name="ManName" Type="Edm.String"/>
<Property Name="ManPartNumber" Type="Edm.String"/>
<Property Name="Url" Type="Edm.String"/>
<Property Name="Supplier" Type="Edm.String"/>
<Property Name="MaterialGroup" Type="Edm.String"/>
<Property Name="PriceUnit" Type="Edm.String"/>
<Property Name="ClassificationCodeSystemDomain" Type="Edm.String"/>
<Property Name="StoreType" Type="Edm.String"/>
<Property Name="StoreId" Type="Edm.String"/>
<Property Name="ShopType" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_amount" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_amount" Type="Edm.String"/>
<Property Name="Service_ExpectedAmount_currencyCode" Type="Edm.String"/>
<Property Name="Service_MaximumAmount_currencyCode" Type="Edm.String"/>
<Property Name="ItemRequestType" Type="Edm.String"/>
<Property Name="EnforcementArea" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="DeleteLineItemCriteria">
<Property Name="SupplierId" Type="Edm.String"/>
<Property Name="LineItemArray" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="DeliveryAddress">
<Property Name="line0" Type="Edm.String"/>
<Property Name="line1" Type="Edm.String"/>
<Property Name="line2" Type="Edm.String"/>
<Property Name="line3" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="GuidelineService_AttributeValuesList">
<Property Name="valuesList" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="GuidelineService_ListOfMapEntry">
<Property Name="keyName" Type="Edm.String"/>
<Property Name="value" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="GuidelineService_PolicyOutput">
<Property Name="severity" Type="Edm.String"/>
<Property Name="message" Type="Edm.String"/>
<Property Name="name" Type="Edm.String"/>
<Property Name="elementIds" Type="Edm.String"/>
<Property Name="justificationReasons" Type="Edm.String"/>
<Property Name="tierName" Type="Edm.String"/>
<Property Name="sourcingConfig" Type="Edm.String"/>
<Property Name="supplierSelectionConfig" Type="Edm.String"/>
<Property Name="fields" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="GuidelineService_SourcingConfig">
<Property Name="templateName" Type="Edm.String"/>
<Property Name="sourcingRequest" Type="Edm.String"/>
<Property Name="awardFromGB" Type="Edm.String"/>
<Property Name="autoPublishRequest" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="GuidelineService_SupplierSelectionConfig">
<Property Name="supplierAttributeNames" Type="Edm.String"/>
<Property Name="operators" Type="Edm.String"/>
<Property Name="supplierAttributeValuesList" Type="Edm.String"/>
<Property Name="keyword" Type="Edm.String"/>
<Property Name="supplierChooserTemplateListMap" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="ProductEditionInfo">
<Property Name="IsBuyingExperienceEnabled" Type="Edm.Boolean"/>
<Property Name="IsPurchasingExperienceEnabled" Type="Edm.Boolean"/>
<Property Name="IsReceivingExperienceEnabled" Type="Edm.Boolean"/>
<Property Name="IsCatalogContentHubEnabled" Type="Edm.Boolean"/>
<Property Name="IsExpansionPackageEnabled" Type="Edm.Boolean"/>
<Property Name="IsIntegratedWithAribaP2P" Type="Edm.Boolean"/>
</ComplexType>
<ComplexType Name="PunchOutCart">
<Property Name="PunchOutCartItems" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="ReceiptReadyPurchaseOrder">
<Property Name="PurchaseOrderID" Type="Edm.String"/>
<Property Name="PurchaseOrder" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="ReceiptReadyStatus">
<Property Name="ReceiptReadyPurchaseOrders" Type="Edm.String"/>
</ComplexType>
<ComplexType Name="com_sap_requisitioning_cs_response_type_ApprovalInfo">
<Property Name="requisitionId" Type="Edm.String"/>
<Property Name="lineItemId" Type="Edm.String"/>
<Property Name="approvalTime" Type="Edm.String"/>
<Property Name="status" Type="Edm.String"/>
</ComplexType>
<Action Name="getApprovalInfo"/>
<Action Name="getProductEditionInfo"/>
<Action Name="getReceiptReadinessForOrders"/>
<Action Name="validateCartAction"/>
<Action Name="addCatalogItemToCartAction"/>
<Action Name="addNonCatalogItemToCartAction"/>
<Action Name="addPunchOutCartAction"/>
<Action Name="addToCartAction"/>
<Action Name="changeRequisitionAction"/>
<Action Name="createDraftAction"/>
<Action Name="deleteLineItemsAction"/>
<Action Name="deleteRequisitionAction"/>
<Action Name="deleteUnAvailableItemsAction"/>
<Action Name="discardDraftAction"/>
<Action Name="discardDraftLineItemAction"/>
<Action Name="emptyCartAction"/>
<Action Name="makeAsActiveCartAction"/>
<Action Name="refreshCartTaxesAction"/>
<Action Name="refreshLineItemTaxesAction"/>
<Action Name="refreshRequisitionTaxesAction"/>
<Action Name="saveCartAction"/>
<Action Name="submitCartAction"/>
<Action Name="submitChangedRequisitionAction"/>
<Action Name="submitDraftAction"/>
<Action Name="withdrawRequisitionAction"/>
<EntityContainer Name="EntityContainer">
<EntitySet Name="AccAssignmentCategoriesValueList" EntityType="RequisitionUIService.AccAssignmentCategoriesValueList"/>
<EntitySet Name="Addresses" EntityType="RequisitionUIService.Addresses"/>
<EntitySet Name="AssetsValueList" EntityType="RequisitionUIService.AssetsValueList"/>
<EntitySet Name="BoughtTogetherItems" EntityType="RequisitionUIService.BoughtTogetherItems"/>
<EntitySet Name="ChargeDetail" EntityType="RequisitionUIService.ChargeDetail"/>
<EntitySet Name="ChargeTypesValueList" EntityType="RequisitionUIService.ChargeTypesValueList"/>
<EntitySet Name="ConnectedSystem" EntityType="RequisitionUIService.ConnectedSystem"/>
<EntitySet Name="CostCentersValueList" EntityType="RequisitionUIService.CostCentersValueList"/>
<EntitySet Name="Currencies" EntityType="RequisitionUIService.Currencies"/>
<EntitySet Name="DefaultAcctAssignmentCategoryLookup" EntityType="RequisitionUIService.DefaultAcctAssignmentCategoryLookup"/>
<EntitySet Name="DeliverToUser" EntityType="RequisitionUIService.DeliverToUser"/>
<EntitySet Name="FilteredPurchasingOrganizations" EntityType="RequisitionUIService.FilteredPurchasingOrganizations"/>
<EntitySet Name="FilteredPurchasingOrganizationsCollection" EntityType="RequisitionUIService.FilteredPurchasingOrganizationsCollection"/>
<EntitySet Name="MaterialGroups" EntityType="RequisitionUIService.MaterialGroups"/>
<EntitySet Name="NetworksValueList" EntityType="RequisitionUIService.NetworksValueList"/>
<EntitySet Name="NonCatalogItems" EntityType="RequisitionUIService.NonCatalogItems"/>
<EntitySet Name="OrderSummary" EntityType="RequisitionUIService.OrderSummary"/>
<EntitySet Name="OrdersValueList" EntityType="RequisitionUIService.OrdersValueList"/>
<EntitySet Name="PlantPurchasingOrganizationsCollection" EntityType="RequisitionUIService.PlantPurchasingOrganizationsCollection"/>
<EntitySet Name="PricingElementType" EntityType="RequisitionUIService.PricingElementType"/>
<EntitySet Name="PricingElementType_texts" EntityType="RequisitionUIService.PricingElementType_texts"/>
<EntitySet Name="PurchasingOrganizationsCollection" EntityType="RequisitionUIService.PurchasingOrganizationsCollection"/>
<EntitySet Name="RecentRequisition" EntityType="RequisitionUIService.RecentRequisition"/>
<EntitySet Name="RequestedItems" EntityType="RequisitionUIService.RequestedItems"/>
<EntitySet Name="RequisitionStatus" EntityType="RequisitionUIService.RequisitionStatus"/>
<EntitySet Name="RequisitionStatus_texts" EntityType="RequisitionUIService.RequisitionStatus_texts"/>
<EntitySet Name="Requisitions" EntityType="RequisitionUIService.Requisitions"/>
<EntitySet Name="SavedCarts" EntityType="RequisitionUIService.SavedCarts"/>
<EntitySet Name="SupplierPurgOrgsCollection" EntityType="RequisitionUIService.SupplierPurgOrgsCollection"/>
<EntitySet Name="TaxDetail" EntityType="RequisitionUIService.TaxDetail"/>
<EntitySet Name="UnitOfMeasures" EntityType="RequisitionUIService.UnitOfMeasures"/>
<EntitySet Name="WBSElementValueList" EntityType="RequisitionUIService.WBSElementValueList"/>
<Singleton Name="Cart" Type="RequisitionUIService.Cart"/>
<ActionImport Name="getApprovalInfo" Action="RequisitionUIService.getApprovalInfo"/>
<ActionImport Name="getProductEditionInfo" Action="RequisitionUIService.getProductEditionInfo"/>
<ActionImport Name="getReceiptReadinessForOrders" Action="RequisitionUIService.getReceiptReadinessForOrders"/>
<ActionImport Name="validateCartAction" Action="RequisitionUIService.validateCartAction"/>
<ActionImport Name="addCatalogItemToCartAction" Action="RequisitionUIService.addCatalogItemToCartAction"/>
<ActionImport Name="addNonCatalogItemToCartAction" Action="RequisitionUIService.addNonCatalogItemToCartAction"/>
<ActionImport Name="addPunchOutCartAction" Action="RequisitionUIService.addPunchOutCartAction"/>
<ActionImport Name="addToCartAction" Action="RequisitionUIService.addToCartAction"/>
<ActionImport Name="changeRequisitionAction" Action="RequisitionUIService.changeRequisitionAction"/>
<ActionImport Name="createDraftAction" Action="RequisitionUIService.createDraftAction"/>
<ActionImport Name="deleteLineItemsAction" Action="RequisitionUIService.deleteLineItemsAction"/>
<ActionImport Name="deleteRequisitionAction" Action="RequisitionUIService.deleteRequisitionAction"/>
<ActionImport Name="deleteUnAvailableItemsAction" Action="RequisitionUIService.deleteUnAvailableItemsAction"/>
<ActionImport Name="discardDraftAction" Action="RequisitionUIService.discardDraftAction"/>
<ActionImport Name="discardDraftLineItemAction" Action="RequisitionUIService.discardDraftLineItemAction"/>
<ActionImport Name="emptyCartAction" Action="RequisitionUIService.emptyCartAction"/>
<ActionImport Name="makeAsActiveCartAction" Action="RequisitionUIService.makeAsActiveCartAction"/>
<ActionImport Name="refreshCartTaxesAction" Action="RequisitionUIService.refreshCartTaxesAction"/>
<ActionImport Name="refreshLineItemTaxesAction" Action="RequisitionUIService.refreshLineItemTaxesAction"/>
<ActionImport Name="refreshRequisitionTaxesAction" Action="RequisitionUIService.refreshRequisitionTaxesAction"/>
<ActionImport Name="saveCartAction" Action="RequisitionUIService.saveCartAction"/>
<ActionImport Name="submitCartAction" Action="RequisitionUIService.submitCartAction"/>
<ActionImport Name="submitChangedRequisitionAction" Action="RequisitionUIService.submitChangedRequisitionAction"/>
<ActionImport Name="submitDraftAction" Action="RequisitionUIService.submitDraftAction"/>
<ActionImport Name="withdrawRequisitionAction" Action="RequisitionUIService.withdrawRequisitionAction"/>
</EntityContainer>
</Schema>
</edmx:DataServices>
</edmx:Edmx>"""
