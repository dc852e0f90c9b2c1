/*
 * Builds one XML metadata string once, when the file's facade class is initialized, by appending
 * the four raw-string sections in order. Callers read only DEFAULT_SECTION, which Java sees as a
 * public static field because of @JvmField. No part is well-formed XML on its own: SECTION_1 opens
 * the Edmx, DataServices and Schema elements and SECTION_4 closes them. Each cut falls between
 * whole EntityType elements, so the append order must follow the section numbers. Entity types run
 * in name order across the sections, so a type sits in the section whose name range covers it.
 */
package app.metadata.factory

/**
 * The metadata document (CSDL) of the procurement OData service, namespace com.sap.ibx.odata.edm, that
 * EdmSchemaHolder builds its ServiceModel from: the entity types with the properties the proxy classes
 * in com.sap.ariba.ibx.api.ariba.data.metadata.openapi look up, one entity set per type (named type +
 * "Set"), and the service operations and actions of ServiceOperations and ActionImports. Held in
 * parts, each below the class-file limit for one string constant.
 */
@JvmField
val DEFAULT_SECTION: String = StringBuilder()
    .append(SECTION_1)
    .append(SECTION_2)
    .append(SECTION_3)
    .append(SECTION_4)
    .toString()

/**
 * Kept const so its text is inlined into DEFAULT_SECTION's initializer. Top-level properties
 * initialize in textual order, so a plain private val would still be unassigned when that
 * initializer runs, and StringBuilder.append would add the text "null" instead. This section
 * covers AccountingCategory through DeleteLineItem. A type's key names a non-nullable Edm.String
 * property declared right after it, often the type name plus Id, though ApprovalGroup keys on
 * GroupName and CustomField on Name. Kotlin raw strings still expand $ templates, so a literal
 * dollar sign added here would have to be written as ${'$'}.
 */
private const val SECTION_1 = """<?xml version="1.0" encoding="utf-8"?>
<edmx:Edmx xmlns:edmx="http://docs.oasis-open.org/odata/ns/edmx" Version="4.0">
<edmx:DataServices>
<Schema xmlns="http://docs.oasis-open.org/odata/ns/edm" Namespace="com.sap.ibx.odata.edm">
<EntityType Name="AccountingCategory"><Key><PropertyRef Name="AccountingCategoryId"/></Key>
<Property Name="AccountingCategoryId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
</EntityType>
<EntityType Name="AccountingDetailFields"><Key><PropertyRef Name="AccountingDetailFieldsId"/></Key>
<Property Name="AccountingDetailFieldsId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="LineItemNumberInCollection" Type="Edm.String"/>
<Property Name="NumberInCollection" Type="Edm.String"/>
<NavigationProperty Name="CostCenter" Type="com.sap.ibx.odata.edm.CostCenter"/>
<NavigationProperty Name="InternalOrder" Type="com.sap.ibx.odata.edm.InternalOrder"/>
<NavigationProperty Name="GeneralLedger" Type="com.sap.ibx.odata.edm.GeneralLedger"/>
<NavigationProperty Name="SplitAccountingValue" Type="com.sap.ibx.odata.edm.SplitAccountingValue"/>
<NavigationProperty Name="CustomFieldSet" Type="Collection(com.sap.ibx.odata.edm.CustomField)"/>
<NavigationProperty Name="StandardFieldSet" Type="Collection(com.sap.ibx.odata.edm.StandardField)"/>
<NavigationProperty Name="LineItem" Type="com.sap.ibx.odata.edm.LineItem"/>
</EntityType>
<EntityType Name="AccountingProperty"><Key><PropertyRef Name="AccountingPropertyId"/></Key>
<Property Name="AccountingPropertyId" Type="Edm.String" Nullable="false"/>
<Property Name="AccountingPropertyName" Type="Edm.String"/>
<Property Name="AccountingPropertyValue" Type="Edm.String"/>
<NavigationProperty Name="UserInfo" Type="com.sap.ibx.odata.edm.UserInfo"/>
</EntityType>
<EntityType Name="AccountingSummaryFields"><Key><PropertyRef Name="AccountingSummaryFieldsId"/></Key>
<Property Name="AccountingSummaryFieldsId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="AccountingCategory" Type="com.sap.ibx.odata.edm.AccountingCategory"/>
<NavigationProperty Name="BillingAddress" Type="com.sap.ibx.odata.edm.BillingAddress"/>
<NavigationProperty Name="CommodityExportMapEntry" Type="com.sap.ibx.odata.edm.CommodityExportMapEntry"/>
<NavigationProperty Name="ItemCategory" Type="com.sap.ibx.odata.edm.ItemCategory"/>
<NavigationProperty Name="CustomFieldSet" Type="Collection(com.sap.ibx.odata.edm.CustomField)"/>
<NavigationProperty Name="StandardFieldSet" Type="Collection(com.sap.ibx.odata.edm.StandardField)"/>
<NavigationProperty Name="LineItem" Type="com.sap.ibx.odata.edm.LineItem"/>
</EntityType>
<EntityType Name="AdHocAddress"><Key><PropertyRef Name="AdHocAddressId"/></Key>
<Property Name="AdHocAddressId" Type="Edm.String" Nullable="false"/>
<Property Name="Name" Type="Edm.String"/>
<Property Name="City" Type="Edm.String"/>
<Property Name="Country" Type="Edm.String"/>
<Property Name="Fax" Type="Edm.String"/>
<Property Name="Lines" Type="Edm.String"/>
<Property Name="Phones" Type="Edm.String"/>
<Property Name="PostalCode" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<NavigationProperty Name="AdHocAddressValueSet" Type="Collection(com.sap.ibx.odata.edm.AdHocAddressValue)"/>
</EntityType>
<EntityType Name="AdHocAddressValue"><Key><PropertyRef Name="AdHocAddressDataId"/></Key>
<Property Name="AdHocAddressDataId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.String"/>
<NavigationProperty Name="AdHocAddress" Type="com.sap.ibx.odata.edm.AdHocAddress"/>
</EntityType>
<EntityType Name="Amount"><Key><PropertyRef Name="AmountId"/></Key>
<Property Name="AmountId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="ApprovalGroup"><Key><PropertyRef Name="GroupName"/></Key>
<Property Name="GroupName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="ApprovalNode" Type="com.sap.ibx.odata.edm.ApprovalNode"/>
</EntityType>
<EntityType Name="ApprovalNode"><Key><PropertyRef Name="ApprovalNodeId"/></Key>
<Property Name="ApprovalNodeId" Type="Edm.String" Nullable="false"/>
<Property Name="ApprovalNodeName" Type="Edm.String"/>
<Property Name="ApprovalNodeType" Type="Edm.String"/>
<Property Name="RuleName" Type="Edm.String"/>
<Property Name="ApproverName" Type="Edm.String"/>
<Property Name="ApprovedBy" Type="Edm.String"/>
<Property Name="ApprovalNodeStatus" Type="Edm.String"/>
<Property Name="IsDelete" Type="Edm.Boolean"/>
<Property Name="IsWatcher" Type="Edm.Boolean"/>
<Property Name="ManuallyAdded" Type="Edm.String"/>
<Property Name="CanDelete" Type="Edm.String"/>
<NavigationProperty Name="ApprovalGroupSet" Type="Collection(com.sap.ibx.odata.edm.ApprovalGroup)"/>
<NavigationProperty Name="ApprovalTargetSet" Type="Collection(com.sap.ibx.odata.edm.ApprovalTarget)"/>
</EntityType>
<EntityType Name="ApprovalTarget"><Key><PropertyRef Name="TargetName"/></Key>
<Property Name="TargetName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="ApprovalNode" Type="com.sap.ibx.odata.edm.ApprovalNode"/>
</EntityType>
<EntityType Name="Attachments"><Key><PropertyRef Name="AttachmentsId"/></Key>
<Property Name="AttachmentsId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="ContentType" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsExternal" Type="Edm.Boolean"/>
<Property Name="Name" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<Property Name="TimeCreated" Type="Edm.String"/>
<Property Name="User" Type="Edm.String"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="Autosuggestion"><Key><PropertyRef Name="AutosuggestionId"/></Key>
<Property Name="AutosuggestionId" Type="Edm.String" Nullable="false"/>
<Property Name="AutosuggestionText" Type="Edm.String"/>
</EntityType>
<EntityType Name="BillingAddress"><Key><PropertyRef Name="BillingAddressId"/></Key>
<Property Name="BillingAddressId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
</EntityType>
<EntityType Name="BusinessUnit"><Key><PropertyRef Name="BusinessUnitId"/></Key>
<Property Name="BusinessUnitId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="CarbonFootPrint"><Key><PropertyRef Name="CarbonFootPrintId"/></Key>
<Property Name="CarbonFootPrintId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.Decimal"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<NavigationProperty Name="Product" Type="com.sap.ibx.odata.edm.Product"/>
</EntityType>
<EntityType Name="CatalogFacet"><Key><PropertyRef Name="CatalogFacetId"/></Key>
<Property Name="CatalogFacetId" Type="Edm.String" Nullable="false"/>
<Property Name="DisplayName" Type="Edm.String"/>
<Property Name="QueryName" Type="Edm.String"/>
<Property Name="Scope" Type="Edm.String"/>
<NavigationProperty Name="FacetRefinementSet" Type="Collection(com.sap.ibx.odata.edm.FacetRefinement)"/>
<NavigationProperty Name="CatalogItemSet" Type="Collection(com.sap.ibx.odata.edm.CatalogItem)"/>
</EntityType>
<EntityType Name="CatalogItem"><Key><PropertyRef Name="CatalogItemId"/></Key>
<Property Name="CatalogItemId" Type="Edm.String" Nullable="false"/>
<Property Name="Count" Type="Edm.String"/>
<NavigationProperty Name="CatalogFacetSet" Type="Collection(com.sap.ibx.odata.edm.CatalogFacet)"/>
<NavigationProperty Name="ProductSet" Type="Collection(com.sap.ibx.odata.edm.Product)"/>
</EntityType>
<EntityType Name="CategoryNode"><Key><PropertyRef Name="CategoryNodeId"/></Key>
<Property Name="CategoryNodeId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Name" Type="com.sap.ibx.odata.edm.Name"/>
<Property Name="Language" Type="Edm.String"/>
<Property Name="HasDirectItems" Type="Edm.String"/>
<Property Name="HasSubNodes" Type="Edm.String"/>
<NavigationProperty Name="CategorySubNodeSet" Type="Collection(com.sap.ibx.odata.edm.CategorySubNode)"/>
</EntityType>
<EntityType Name="CategorySubNode"><Key><PropertyRef Name="CategorySubNodeId"/></Key>
<Property Name="CategorySubNodeId" Type="Edm.String" Nullable="false"/>
<Property Name="Name" Type="Edm.String"/>
<Property Name="HasDirectItems" Type="Edm.Boolean"/>
<Property Name="HasSubNodes" Type="Edm.Boolean"/>
<NavigationProperty Name="CategoryNode" Type="com.sap.ibx.odata.edm.CategoryNode"/>
</EntityType>
<EntityType Name="ChargeAmount"><Key><PropertyRef Name="ChargeAmountId"/></Key>
<Property Name="ChargeAmountId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="Requisition" Type="com.sap.ibx.odata.edm.Requisition"/>
</EntityType>
<EntityType Name="ChildRealm"><Key><PropertyRef Name="ChildRealmName"/></Key>
<Property Name="ChildRealmName" Type="Edm.String" Nullable="false"/>
<Property Name="Organization" Type="Edm.String"/>
<Property Name="IsAdHocAddressAllowed" Type="Edm.Boolean"/>
<Property Name="IsGuidedBuyingEnabled" Type="Edm.Boolean"/>
<Property Name="IsS4HanaIntegrationEnabled" Type="Edm.Boolean"/>
<NavigationProperty Name="Realm" Type="com.sap.ibx.odata.edm.Realm"/>
</EntityType>
<EntityType Name="Comments"><Key><PropertyRef Name="CommentsId"/></Key>
<Property Name="CommentsId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="ContentType" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsExternal" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="TimeCreated" Type="Edm.String"/>
<Property Name="User" Type="Edm.String"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
<NavigationProperty Name="RequisitionState" Type="com.sap.ibx.odata.edm.RequisitionState"/>
</EntityType>
<EntityType Name="CommodityExportMapEntry"><Key><PropertyRef Name="CommodityExportMapEntryId"/></Key>
<Property Name="CommodityExportMapEntryId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
</EntityType>
<EntityType Name="CommonCommodityCode"><Key><PropertyRef Name="CommonCommodityCodeId"/></Key>
<Property Name="CommonCommodityCodeId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="CompanyCode"><Key><PropertyRef Name="CompanyCodeId"/></Key>
<Property Name="CompanyCodeId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="CostCenter"><Key><PropertyRef Name="CostCenterId"/></Key>
<Property Name="CostCenterId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingDetailFields" Type="com.sap.ibx.odata.edm.AccountingDetailFields"/>
</EntityType>
<EntityType Name="CustomField"><Key><PropertyRef Name="Name"/></Key>
<Property Name="Name" Type="Edm.String" Nullable="false"/>
<Property Name="Amount" Type="Edm.Decimal"/>
<Property Name="FmdValue" Type="Edm.String"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="ContentType" Type="Edm.String"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsExternal" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<Property Name="TimeCreated" Type="Edm.String"/>
<Property Name="User" Type="Edm.String"/>
<NavigationProperty Name="AccountingDetailFields" Type="com.sap.ibx.odata.edm.AccountingDetailFields"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
</EntityType>
<EntityType Name="DeleteFavoriteItems"><Key><PropertyRef Name="FavoriteFolderName"/></Key>
<Property Name="FavoriteFolderName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="ProductSet" Type="Collection(com.sap.ibx.odata.edm.Product)"/>
</EntityType>
<EntityType Name="DeleteLineItem"><Key><PropertyRef Name="DeleteLineItemId"/></Key>
<Property Name="DeleteLineItemId" Type="Edm.String" Nullable="false"/>
<Property Name="UniqueName" Type="Edm.String"/>
<Property Name="RowNumber" Type="Edm.String"/>
</EntityType>
"""

/**
 * Covers DeleteRequisition through LineItemFields and starts right after the newline that ends
 * SECTION_1. The same property name can carry different EDM types in different entities:
 * DescriptionPrice.Amount is an Edm.Decimal value while DiscountAmount.Amount navigates to an
 * Amount entity, and RowNumber is Edm.String on LineItem but Edm.Int32 on LineItemFields. Code
 * that reads a property therefore has to follow the declaring type. HeaderFields and
 * LineItemFields reach their field entities through navigation properties, with to-many links
 * written as Collection(...) of the qualified type name. A link back, such as
 * HoldTillDate.HeaderFields, is declared separately as a one-way navigation without a Partner
 * attribute.
 */
private const val SECTION_2 = """<EntityType Name="DeleteRequisition"><Key><PropertyRef Name="DeleteRequisitionId"/></Key>
<Property Name="DeleteRequisitionId" Type="Edm.String" Nullable="false"/>
<Property Name="UniqueName" Type="Edm.String"/>
</EntityType>
<EntityType Name="DeliverTo"><Key><PropertyRef Name="DeliverToId"/></Key>
<Property Name="DeliverToId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="DeliveryAddress"><Key><PropertyRef Name="DeliveryAddressId"/></Key>
<Property Name="DeliveryAddressId" Type="Edm.String" Nullable="false"/>
<Property Name="Name" Type="Edm.String"/>
<Property Name="City" Type="Edm.String"/>
<Property Name="Country" Type="Edm.String"/>
<Property Name="CountryName" Type="Edm.String"/>
<Property Name="Fax" Type="Edm.String"/>
<Property Name="Phone" Type="Edm.String"/>
<Property Name="PostalCode" Type="Edm.String"/>
<Property Name="State" Type="Edm.String"/>
<Property Name="UniqueName" Type="Edm.String"/>
<NavigationProperty Name="UserInfo" Type="com.sap.ibx.odata.edm.UserInfo"/>
<NavigationProperty Name="LineSet" Type="Collection(com.sap.ibx.odata.edm.ShipToLine)"/>
</EntityType>
<EntityType Name="Description"><Key><PropertyRef Name="DescriptionId"/></Key>
<Property Name="DescriptionId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="DescriptionPrice"><Key><PropertyRef Name="DescriptionPriceId"/></Key>
<Property Name="DescriptionPriceId" Type="Edm.String" Nullable="false"/>
<Property Name="Amount" Type="Edm.Decimal"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="DiscountAmount"><Key><PropertyRef Name="DiscountAmountId"/></Key>
<Property Name="DiscountAmountId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
<NavigationProperty Name="Requisition" Type="com.sap.ibx.odata.edm.Requisition"/>
</EntityType>
<EntityType Name="EnergyConsumption"><Key><PropertyRef Name="EnergyConsumptionId"/></Key>
<Property Name="EnergyConsumptionId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.Decimal"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<NavigationProperty Name="Product" Type="com.sap.ibx.odata.edm.Product"/>
</EntityType>
<EntityType Name="FacetRefinement"><Key><PropertyRef Name="FacetRefinementId"/></Key>
<Property Name="FacetRefinementId" Type="Edm.String" Nullable="false"/>
<Property Name="Count" Type="Edm.String"/>
<Property Name="DisplayName" Type="Edm.String"/>
<Property Name="Name" Type="Edm.String"/>
<NavigationProperty Name="CatalogFacet" Type="com.sap.ibx.odata.edm.CatalogFacet"/>
</EntityType>
<EntityType Name="FavoriteFolder"><Key><PropertyRef Name="FavoriteFolderName"/></Key>
<Property Name="FavoriteFolderName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="ProductSet" Type="Collection(com.sap.ibx.odata.edm.Product)"/>
</EntityType>
<EntityType Name="FavoriteItem"><Key><PropertyRef Name="FavoriteFolderName"/></Key>
<Property Name="FavoriteFolderName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="ProductSet" Type="Collection(com.sap.ibx.odata.edm.Product)"/>
</EntityType>
<EntityType Name="FieldName"><Key><PropertyRef Name="FieldName"/></Key>
<Property Name="FieldName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="RequisitionSchema" Type="com.sap.ibx.odata.edm.RequisitionSchema"/>
<NavigationProperty Name="LineItemSchema" Type="com.sap.ibx.odata.edm.LineItemSchema"/>
<NavigationProperty Name="UserInfoSchema" Type="com.sap.ibx.odata.edm.UserInfoSchema"/>
</EntityType>
<EntityType Name="GeneralLedger"><Key><PropertyRef Name="GeneralLedgerId"/></Key>
<Property Name="GeneralLedgerId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingDetailFields" Type="com.sap.ibx.odata.edm.AccountingDetailFields"/>
</EntityType>
<EntityType Name="Group"><Key><PropertyRef Name="GroupName"/></Key>
<Property Name="GroupName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="UserInfo" Type="com.sap.ibx.odata.edm.UserInfo"/>
</EntityType>
<EntityType Name="GuidedBuying"><Key><PropertyRef Name="GuidedBuyingId"/></Key>
<Property Name="GuidedBuyingId" Type="Edm.String" Nullable="false"/>
<Property Name="AuthToken" Type="Edm.String"/>
</EntityType>
<EntityType Name="HeaderFields"><Key><PropertyRef Name="HeaderFieldsId"/></Key>
<Property Name="HeaderFieldsId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="AttachmentSet" Type="Collection(com.sap.ibx.odata.edm.Attachments)"/>
<NavigationProperty Name="BusinessUnit" Type="com.sap.ibx.odata.edm.BusinessUnit"/>
<NavigationProperty Name="Comments" Type="com.sap.ibx.odata.edm.Comments"/>
<NavigationProperty Name="CompanyCode" Type="com.sap.ibx.odata.edm.CompanyCode"/>
<NavigationProperty Name="DeliverTo" Type="com.sap.ibx.odata.edm.DeliverTo"/>
<NavigationProperty Name="HoldTillDate" Type="com.sap.ibx.odata.edm.HoldTillDate"/>
<NavigationProperty Name="Name" Type="com.sap.ibx.odata.edm.Name"/>
<NavigationProperty Name="NeedBy" Type="com.sap.ibx.odata.edm.NeedBy"/>
<NavigationProperty Name="Preparer" Type="com.sap.ibx.odata.edm.Preparer"/>
<NavigationProperty Name="ProcurementUnit" Type="com.sap.ibx.odata.edm.ProcurementUnit"/>
<NavigationProperty Name="Requester" Type="com.sap.ibx.odata.edm.Requester"/>
<NavigationProperty Name="SubmittedBy" Type="com.sap.ibx.odata.edm.SubmittedBy"/>
<NavigationProperty Name="MobileShipTo" Type="com.sap.ibx.odata.edm.ShipTo"/>
<NavigationProperty Name="VersionNumber" Type="com.sap.ibx.odata.edm.VersionNumber"/>
<NavigationProperty Name="CustomFieldSet" Type="Collection(com.sap.ibx.odata.edm.CustomField)"/>
<NavigationProperty Name="StandardFieldSet" Type="Collection(com.sap.ibx.odata.edm.StandardField)"/>
<NavigationProperty Name="Requisition" Type="com.sap.ibx.odata.edm.Requisition"/>
</EntityType>
<EntityType Name="HoldTillDate"><Key><PropertyRef Name="HoldTillDateId"/></Key>
<Property Name="HoldTillDateId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="Image"><Key><PropertyRef Name="ImageId"/></Key>
<Property Name="ImageId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="ImageItemSet" Type="Collection(com.sap.ibx.odata.edm.ImageItem)"/>
<NavigationProperty Name="Product" Type="com.sap.ibx.odata.edm.Product"/>
</EntityType>
<EntityType Name="ImageItem"><Key><PropertyRef Name="ImageItemId"/></Key>
<Property Name="ImageItemId" Type="Edm.String" Nullable="false"/>
<Property Name="ImageUrl" Type="Edm.String"/>
<Property Name="Type" Type="Edm.String"/>
<Property Name="Content" Type="Edm.String"/>
<NavigationProperty Name="Image" Type="com.sap.ibx.odata.edm.Image"/>
</EntityType>
<EntityType Name="InternalOrder"><Key><PropertyRef Name="LineItemOrderId"/></Key>
<Property Name="LineItemOrderId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingDetailFields" Type="com.sap.ibx.odata.edm.AccountingDetailFields"/>
</EntityType>
<EntityType Name="ItemCategory"><Key><PropertyRef Name="ItemCategoryId"/></Key>
<Property Name="ItemCategoryId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
</EntityType>
<EntityType Name="Key"><Key><PropertyRef Name="Key"/></Key>
<Property Name="Key" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="RequisitionSchema" Type="com.sap.ibx.odata.edm.RequisitionSchema"/>
<NavigationProperty Name="LineItemSchema" Type="com.sap.ibx.odata.edm.LineItemSchema"/>
<NavigationProperty Name="UserInfoSchema" Type="com.sap.ibx.odata.edm.UserInfoSchema"/>
</EntityType>
<EntityType Name="KitDetail"><Key><PropertyRef Name="KitName"/></Key>
<Property Name="KitName" Type="Edm.String" Nullable="false"/>
<Property Name="Image" Type="Edm.String"/>
<Property Name="KitDescription" Type="Edm.String"/>
<Property Name="AvailableForPurchase" Type="Edm.String"/>
<Property Name="KitPartId" Type="Edm.String"/>
<Property Name="KitThumbnailURL" Type="Edm.String"/>
<Property Name="Uom" Type="Edm.String"/>
<NavigationProperty Name="KitItemSet" Type="Collection(com.sap.ibx.odata.edm.KitItem)"/>
<NavigationProperty Name="UnitPrice" Type="com.sap.ibx.odata.edm.UnitPrice"/>
</EntityType>
<EntityType Name="KitItem"><Key><PropertyRef Name="KitItemId"/></Key>
<Property Name="KitItemId" Type="Edm.String" Nullable="false"/>
<Property Name="SupplierPartId" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="KitSupplier" Type="Edm.String"/>
<Property Name="Quantity" Type="Edm.Int32"/>
<Property Name="KitPartId" Type="Edm.String"/>
<Property Name="Required" Type="Edm.Boolean"/>
<Property Name="ThumbnailURL" Type="Edm.String"/>
<Property Name="ItemKey" Type="Edm.String"/>
<NavigationProperty Name="UnitPrice" Type="com.sap.ibx.odata.edm.UnitPrice"/>
<NavigationProperty Name="KitDetail" Type="com.sap.ibx.odata.edm.KitDetail"/>
</EntityType>
<EntityType Name="LineItem"><Key><PropertyRef Name="LineItemId"/></Key>
<Property Name="LineItemId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="RowNumber" Type="Edm.String"/>
<Property Name="AttachmentsCount" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="ImageUrl" Type="Edm.String"/>
<NavigationProperty Name="Key" Type="com.sap.ibx.odata.edm.Key"/>
<Property Name="IsKit" Type="Edm.Boolean"/>
<Property Name="IsKitHeader" Type="Edm.Boolean"/>
<Property Name="IsKitItem" Type="Edm.Boolean"/>
<Property Name="IsMandatoryKitItem" Type="Edm.Boolean"/>
<Property Name="PunchOutItem" Type="Edm.String"/>
<Property Name="ParentKit" Type="Edm.String"/>
<Property Name="IsNonCatalog" Type="Edm.Boolean"/>
<Property Name="SupplierId" Type="Edm.String"/>
<Property Name="SupplierPartAuxiliaryID" Type="Edm.String"/>
<Property Name="OriginatingSystem" Type="Edm.String"/>
<NavigationProperty Name="AccountingDetailFieldsSet" Type="Collection(com.sap.ibx.odata.edm.AccountingDetailFields)"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
<NavigationProperty Name="Requisition" Type="com.sap.ibx.odata.edm.Requisition"/>
</EntityType>
<EntityType Name="LineItemFields"><Key><PropertyRef Name="LineItemFieldsId"/></Key>
<Property Name="LineItemFieldsId" Type="Edm.String" Nullable="false"/>
<Property Name="AttachmentsCount" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="SupplierPartAuxiliaryID" Type="Edm.String"/>
<Property Name="SupplierId" Type="Edm.String"/>
<Property Name="Key" Type="Edm.String"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="IsKit" Type="Edm.Boolean"/>
<Property Name="IsKitItem" Type="Edm.Boolean"/>
<Property Name="IsKitHeader" Type="Edm.Boolean"/>
<Property Name="IsMandatoryKitItem" Type="Edm.Boolean"/>
<Property Name="KitId" Type="Edm.String"/>
<Property Name="IsNonCatalog" Type="Edm.Boolean"/>
<Property Name="ImageUrl" Type="Edm.String"/>
<Property Name="MinimumOrderQuantity" Type="Edm.Int32"/>
<Property Name="RowNumber" Type="Edm.Int32"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<NavigationProperty Name="AttachmentSet" Type="Collection(com.sap.ibx.odata.edm.Attachments)"/>
<NavigationProperty Name="DiscountAmount" Type="com.sap.ibx.odata.edm.DiscountAmount"/>
<NavigationProperty Name="TaxAmount" Type="com.sap.ibx.odata.edm.TaxAmount"/>
<NavigationProperty Name="Description" Type="com.sap.ibx.odata.edm.Description"/>
<NavigationProperty Name="CommonCommodityCode" Type="com.sap.ibx.odata.edm.CommonCommodityCode"/>
<NavigationProperty Name="DescriptionPrice" Type="com.sap.ibx.odata.edm.DescriptionPrice"/>
<NavigationProperty Name="MandatoryItemSet" Type="Collection(com.sap.ibx.odata.edm.MandatoryItem)"/>
<NavigationProperty Name="PaymentTerms" Type="com.sap.ibx.odata.edm.PaymentTerms"/>
<NavigationProperty Name="PurchaseOrg" Type="com.sap.ibx.odata.edm.PurchaseOrg"/>
<NavigationProperty Name="Quantity" Type="com.sap.ibx.odata.edm.Quantity"/>
<NavigationProperty Name="RangeNumberInCollection" Type="com.sap.ibx.odata.edm.RangeNumberInCollection"/>
<NavigationProperty Name="ShortName" Type="com.sap.ibx.odata.edm.ShortName"/>
<NavigationProperty Name="SupplierLocation" Type="com.sap.ibx.odata.edm.SupplierLocation"/>
<NavigationProperty Name="Supplier" Type="com.sap.ibx.odata.edm.PurchaseOrg"/>
<NavigationProperty Name="SupplierPartNumber" Type="com.sap.ibx.odata.edm.SupplierPartNumber"/>
<NavigationProperty Name="UnitOfMeasure" Type="com.sap.ibx.odata.edm.UnitOfMeasure"/>
<NavigationProperty Name="CustomFieldSet" Type="Collection(com.sap.ibx.odata.edm.CustomField)"/>
<NavigationProperty Name="StandardFieldSet" Type="Collection(com.sap.ibx.odata.edm.StandardField)"/>
<NavigationProperty Name="LineItem" Type="com.sap.ibx.odata.edm.LineItem"/>
</EntityType>
"""

/**
 * Covers LineItemSchema through ShipTo. Requisition keys on UniqueName and reaches its lines
 * through LineItemSet, a Collection(LineItem) navigation, while LineItem.Requisition points back
 * to it. RequisitionValue, LineItemValue, UserInfoValue and NonCatalogRequisitionValue hold their
 * values through SchemaValuesSet. SchemaValues links back to each of those holders and on to
 * SchemaValue entities, which are keyed by the Value string itself. ForceRefresh is Edm.String on
 * NonCatalogField but Edm.Boolean on SchemaField, and Product.LeadTime is Edm.Int32 where
 * MandatoryItem.LeadTime is Edm.String. The section ends with a newline, so SECTION_4's first tag
 * begins on a fresh line.
 */
private const val SECTION_3 = """<EntityType Name="LineItemSchema"><Key><PropertyRef Name="TitleField"/></Key>
<Property Name="TitleField" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="FieldNameSet" Type="Collection(com.sap.ibx.odata.edm.FieldName)"/>
<NavigationProperty Name="KeySet" Type="Collection(com.sap.ibx.odata.edm.Key)"/>
</EntityType>
<EntityType Name="LineItemValue"><Key><PropertyRef Name="UniqueName"/></Key>
<Property Name="UniqueName" Type="Edm.String" Nullable="false"/>
<Property Name="RowNumber" Type="Edm.String"/>
<NavigationProperty Name="SchemaValuesSet" Type="Collection(com.sap.ibx.odata.edm.SchemaValues)"/>
</EntityType>
<EntityType Name="MandatoryItem"><Key><PropertyRef Name="Key"/></Key>
<Property Name="Key" Type="Edm.String" Nullable="false"/>
<Property Name="CatalogName" Type="Edm.String"/>
<NavigationProperty Name="Description" Type="com.sap.ibx.odata.edm.Description"/>
<Property Name="ImageUrl" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.String"/>
<Property Name="ManufacturerUrl" Type="Edm.String"/>
<Property Name="ShortName" Type="Edm.String"/>
<Property Name="SupplierId" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="SupplierPartId" Type="Edm.String"/>
<Property Name="ThumbnailUrl" Type="Edm.String"/>
<Property Name="Uom" Type="Edm.String"/>
<NavigationProperty Name="UnitPrice" Type="com.sap.ibx.odata.edm.UnitPrice"/>
<NavigationProperty Name="Product" Type="com.sap.ibx.odata.edm.Product"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="Name"><Key><PropertyRef Name="NameId"/></Key>
<Property Name="NameId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="NeedBy"><Key><PropertyRef Name="NeedById"/></Key>
<Property Name="NeedById" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="NonCatalogField"><Key><PropertyRef Name="FieldName"/></Key>
<Property Name="FieldName" Type="Edm.String" Nullable="false"/>
<Property Name="IsRequired" Type="Edm.Boolean"/>
<Property Name="IsChooser" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsPickList" Type="Edm.Boolean"/>
<Property Name="Label" Type="Edm.String"/>
<Property Name="Type" Type="Edm.String"/>
<Property Name="ForceRefresh" Type="Edm.String"/>
</EntityType>
<EntityType Name="NonCatalogRequisitionValue"><Key><PropertyRef Name="ClassName"/></Key>
<Property Name="ClassName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="SchemaValuesSet" Type="Collection(com.sap.ibx.odata.edm.SchemaValues)"/>
</EntityType>
<EntityType Name="Packaging"><Key><PropertyRef Name="PackagingId"/></Key>
<Property Name="PackagingId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.Decimal"/>
<Property Name="UnitOfMeasure" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<NavigationProperty Name="Product" Type="com.sap.ibx.odata.edm.Product"/>
</EntityType>
<EntityType Name="PaymentTerms"><Key><PropertyRef Name="PaymentTermsId"/></Key>
<Property Name="PaymentTermsId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="Percentage"><Key><PropertyRef Name="PercentageId"/></Key>
<Property Name="PercentageId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="SplitAccountingValue" Type="com.sap.ibx.odata.edm.SplitAccountingValue"/>
</EntityType>
<EntityType Name="Permission"><Key><PropertyRef Name="PermissionName"/></Key>
<Property Name="PermissionName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="UserInfo" Type="com.sap.ibx.odata.edm.UserInfo"/>
</EntityType>
<EntityType Name="Preparer"><Key><PropertyRef Name="PreparerId"/></Key>
<Property Name="PreparerId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="ProcurementUnit"><Key><PropertyRef Name="ProcurementUnitId"/></Key>
<Property Name="ProcurementUnitId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="Product"><Key><PropertyRef Name="Key"/></Key>
<Property Name="Key" Type="Edm.String" Nullable="false"/>
<Property Name="AugmentedRealityUrl" Type="Edm.String"/>
<Property Name="AugmentedRealityUrlAndroid" Type="Edm.String"/>
<Property Name="AugmentedRealityUrlIOS" Type="Edm.String"/>
<Property Name="CatalogName" Type="Edm.String"/>
<Property Name="CommodityCode" Type="Edm.String"/>
<Property Name="CommodityDomain" Type="Edm.String"/>
<Property Name="Description" Type="Edm.String"/>
<Property Name="Green" Type="Edm.Boolean"/>
<Property Name="ImageUrl" Type="Edm.String"/>
<Property Name="LeadTime" Type="Edm.Int32"/>
<Property Name="ManufacturerName" Type="Edm.String"/>
<Property Name="ManufacturerPartId" Type="Edm.String"/>
<Property Name="ManufacturerUrl" Type="Edm.String"/>
<Property Name="Partial" Type="Edm.String"/>
<Property Name="ProductCode" Type="Edm.String"/>
<Property Name="PromotionRank" Type="Edm.String"/>
<Property Name="PunchOutItem" Type="Edm.Boolean"/>
<Property Name="PunchOutLevel" Type="Edm.String"/>
<Property Name="ShortName" Type="Edm.String"/>
<Property Name="SupplierId" Type="Edm.String"/>
<Property Name="SupplierName" Type="Edm.String"/>
<Property Name="SupplierPartId" Type="Edm.String"/>
<Property Name="ThumbnailUrl" Type="Edm.String"/>
<Property Name="Uom" Type="Edm.String"/>
<Property Name="MinimumQuantity" Type="Edm.Decimal"/>
<NavigationProperty Name="CarbonFootPrint" Type="com.sap.ibx.odata.edm.CarbonFootPrint"/>
<NavigationProperty Name="EnergyConsumption" Type="com.sap.ibx.odata.edm.EnergyConsumption"/>
<NavigationProperty Name="Packaging" Type="com.sap.ibx.odata.edm.Packaging"/>
<NavigationProperty Name="UnitPrice" Type="com.sap.ibx.odata.edm.UnitPrice"/>
<NavigationProperty Name="AuxImageSet" Type="Collection(com.sap.ibx.odata.edm.Image)"/>
<NavigationProperty Name="CatalogItemSet" Type="Collection(com.sap.ibx.odata.edm.CatalogItem)"/>
<NavigationProperty Name="DeleteFavoriteItemSet" Type="Collection(com.sap.ibx.odata.edm.DeleteFavoriteItems)"/>
<NavigationProperty Name="FavoriteItemSet" Type="Collection(com.sap.ibx.odata.edm.FavoriteItem)"/>
<NavigationProperty Name="FavoriteFolderSet" Type="Collection(com.sap.ibx.odata.edm.FavoriteFolder)"/>
<NavigationProperty Name="MandatoryItemSet" Type="Collection(com.sap.ibx.odata.edm.MandatoryItem)"/>
</EntityType>
<EntityType Name="PurchaseGroup"><Key><PropertyRef Name="PurchaseGroupId"/></Key>
<Property Name="PurchaseGroupId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
</EntityType>
<EntityType Name="PurchaseOrg"><Key><PropertyRef Name="PurchaseOrgId"/></Key>
<Property Name="PurchaseOrgId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="Quantity"><Key><PropertyRef Name="QuantityId"/></Key>
<Property Name="QuantityId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.Decimal"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="RangeNumberInCollection"><Key><PropertyRef Name="RangeNumberInCollectionId"/></Key>
<Property Name="RangeNumberInCollectionId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="Realm"><Key><PropertyRef Name="RealmName"/></Key>
<Property Name="RealmName" Type="Edm.String" Nullable="false"/>
<Property Name="Organization" Type="Edm.String"/>
<Property Name="GuidedBuyingURL" Type="Edm.String"/>
<Property Name="IsFPC" Type="Edm.Boolean"/>
<Property Name="IsAdHocAddressAllowed" Type="Edm.Boolean"/>
<Property Name="IsGuidedBuyingEnabled" Type="Edm.Boolean"/>
<Property Name="IsS4HanaIntegrationEnabled" Type="Edm.Boolean"/>
<NavigationProperty Name="ChildRealmSet" Type="Collection(com.sap.ibx.odata.edm.ChildRealm)"/>
</EntityType>
<EntityType Name="Requester"><Key><PropertyRef Name="RequesterId"/></Key>
<Property Name="RequesterId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="Requisition"><Key><PropertyRef Name="UniqueName"/></Key>
<Property Name="UniqueName" Type="Edm.String" Nullable="false"/>
<Property Name="Version" Type="Edm.Decimal"/>
<Property Name="Category" Type="Edm.String"/>
<Property Name="AttachmentsCount" Type="Edm.String"/>
<Property Name="CommentsCount" Type="Edm.String"/>
<Property Name="TotalItemsCount" Type="Edm.String"/>
<Property Name="CreateDate" Type="Edm.String"/>
<Property Name="LastModified" Type="Edm.String"/>
<Property Name="TimeUpdated" Type="Edm.String"/>
<Property Name="IsPinned" Type="Edm.Boolean"/>
<Property Name="PartitionNumber" Type="Edm.String"/>
<Property Name="SubmitDate" Type="Edm.String"/>
<Property Name="RequesterUniqueName" Type="Edm.String"/>
<Property Name="RequesterName" Type="Edm.String"/>
<Property Name="RequesterPasswordAdapter" Type="Edm.String"/>
<Property Name="TotalCostCurrencyUniqueName" Type="Edm.String"/>
<Property Name="TotalCostAmount" Type="Edm.String"/>
<Property Name="Name" Type="Edm.String"/>
<Property Name="StatusString" Type="Edm.String"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="ImageUrl" Type="Edm.String"/>
<NavigationProperty Name="LineItemSet" Type="Collection(com.sap.ibx.odata.edm.LineItem)"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
<NavigationProperty Name="ChargeAmount" Type="com.sap.ibx.odata.edm.ChargeAmount"/>
<NavigationProperty Name="DiscountAmount" Type="com.sap.ibx.odata.edm.DiscountAmount"/>
<NavigationProperty Name="TaxAmount" Type="com.sap.ibx.odata.edm.TaxAmount"/>
<NavigationProperty Name="TotalCost" Type="com.sap.ibx.odata.edm.TotalCost"/>
</EntityType>
<EntityType Name="RequisitionSchema"><Key><PropertyRef Name="TitleField"/></Key>
<Property Name="TitleField" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="FieldNameSet" Type="Collection(com.sap.ibx.odata.edm.FieldName)"/>
<NavigationProperty Name="KeySet" Type="Collection(com.sap.ibx.odata.edm.Key)"/>
</EntityType>
<EntityType Name="RequisitionState"><Key><PropertyRef Name="UniqueName"/></Key>
<Property Name="UniqueName" Type="Edm.String" Nullable="false"/>
<Property Name="Operation" Type="Edm.String"/>
<NavigationProperty Name="Comments" Type="com.sap.ibx.odata.edm.Comments"/>
</EntityType>
<EntityType Name="RequisitionValue"><Key><PropertyRef Name="UniqueName"/></Key>
<Property Name="UniqueName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="SchemaValuesSet" Type="Collection(com.sap.ibx.odata.edm.SchemaValues)"/>
</EntityType>
<EntityType Name="Schema"><Key><PropertyRef Name="FieldsName"/></Key>
<Property Name="FieldsName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="SchemaFieldSet" Type="Collection(com.sap.ibx.odata.edm.SchemaField)"/>
</EntityType>
<EntityType Name="SchemaField"><Key><PropertyRef Name="FieldName"/></Key>
<Property Name="FieldName" Type="Edm.String" Nullable="false"/>
<Property Name="ForceRefresh" Type="Edm.Boolean"/>
<Property Name="IsChooser" Type="Edm.Boolean"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsPickList" Type="Edm.Boolean"/>
<Property Name="IsRequired" Type="Edm.Boolean"/>
<Property Name="Label" Type="Edm.String"/>
<Property Name="Type" Type="Edm.String"/>
<NavigationProperty Name="Schema" Type="com.sap.ibx.odata.edm.Schema"/>
</EntityType>
<EntityType Name="SchemaValue"><Key><PropertyRef Name="Value"/></Key>
<Property Name="Value" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="SchemaValues" Type="com.sap.ibx.odata.edm.SchemaValues"/>
</EntityType>
<EntityType Name="SchemaValues"><Key><PropertyRef Name="SchemaValuesId"/></Key>
<Property Name="SchemaValuesId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="SchemaValueSet" Type="Collection(com.sap.ibx.odata.edm.SchemaValue)"/>
<NavigationProperty Name="LineItemValue" Type="com.sap.ibx.odata.edm.LineItemValue"/>
<NavigationProperty Name="NonCatalogRequisitionValue" Type="com.sap.ibx.odata.edm.NonCatalogRequisitionValue"/>
<NavigationProperty Name="RequisitionValue" Type="com.sap.ibx.odata.edm.RequisitionValue"/>
<NavigationProperty Name="UserInfoValue" Type="com.sap.ibx.odata.edm.UserInfoValue"/>
</EntityType>
<EntityType Name="ShipTo"><Key><PropertyRef Name="ShipToId"/></Key>
<Property Name="ShipToId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
"""

/**
 * Covers ShipToLine through VersionNumber, then the operations and the entity container, and
 * closes the Schema, DataServices and Edmx elements with no trailing newline. SearchByKeyWord and
 * LineItems page through skip and top Edm.Int32 parameters, while some functions and actions
 * declare no parameters or return type. The container reaches an operation only through a
 * FunctionImport or ActionImport that names its namespace-qualified declaration, and an EntitySet
 * names its EntityType the same way. Adding an operation or a type therefore needs both the
 * declaration and its container entry, with the qualified names spelled exactly alike.
 */
private const val SECTION_4 = """<EntityType Name="ShipToLine"><Key><PropertyRef Name="ShipToLineId"/></Key>
<Property Name="ShipToLineId" Type="Edm.String" Nullable="false"/>
<Property Name="ShipToLine" Type="Edm.String"/>
<NavigationProperty Name="ShipTo" Type="com.sap.ibx.odata.edm.ShipTo"/>
</EntityType>
<EntityType Name="ShippingFields"><Key><PropertyRef Name="ShippingFieldsId"/></Key>
<Property Name="ShippingFieldsId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="DeliverTo" Type="com.sap.ibx.odata.edm.DeliverTo"/>
<NavigationProperty Name="NeedBy" Type="com.sap.ibx.odata.edm.NeedBy"/>
<NavigationProperty Name="PurchaseGroup" Type="com.sap.ibx.odata.edm.PurchaseGroup"/>
<NavigationProperty Name="ShipTo" Type="com.sap.ibx.odata.edm.ShipTo"/>
<NavigationProperty Name="CustomFieldSet" Type="Collection(com.sap.ibx.odata.edm.CustomField)"/>
<NavigationProperty Name="StandardFieldSet" Type="Collection(com.sap.ibx.odata.edm.StandardField)"/>
<NavigationProperty Name="LineItem" Type="com.sap.ibx.odata.edm.LineItem"/>
</EntityType>
<EntityType Name="ShortName"><Key><PropertyRef Name="ShortNameId"/></Key>
<Property Name="ShortNameId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="SplitAccountingValue"><Key><PropertyRef Name="SplitAccountingValueId"/></Key>
<Property Name="SplitAccountingValueId" Type="Edm.String" Nullable="false"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<NavigationProperty Name="Percentage" Type="com.sap.ibx.odata.edm.Percentage"/>
<NavigationProperty Name="SplitAmount" Type="com.sap.ibx.odata.edm.SplitAmount"/>
<NavigationProperty Name="AccountingDetailFields" Type="com.sap.ibx.odata.edm.AccountingDetailFields"/>
</EntityType>
<EntityType Name="SplitAmount"><Key><PropertyRef Name="SplitAmountId"/></Key>
<Property Name="SplitAmountId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="SplitAccountingValue" Type="com.sap.ibx.odata.edm.SplitAccountingValue"/>
</EntityType>
<EntityType Name="StandardField"><Key><PropertyRef Name="Name"/></Key>
<Property Name="Name" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="ContentType" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="JsonValue" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="AccountingDetailFields" Type="com.sap.ibx.odata.edm.AccountingDetailFields"/>
<NavigationProperty Name="AccountingSummaryFields" Type="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
<NavigationProperty Name="ShippingFields" Type="com.sap.ibx.odata.edm.ShippingFields"/>
</EntityType>
<EntityType Name="SubmitRequisition"><Key><PropertyRef Name="SubmitRequisitionId"/></Key>
<Property Name="SubmitRequisitionId" Type="Edm.String" Nullable="false"/>
<Property Name="UniqueName" Type="Edm.String"/>
<Property Name="Payload" Type="Edm.String"/>
</EntityType>
<EntityType Name="SubmittedBy"><Key><PropertyRef Name="SubmittedById"/></Key>
<Property Name="SubmittedById" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<EntityType Name="Supplier"><Key><PropertyRef Name="SupplierId"/></Key>
<Property Name="SupplierId" Type="Edm.String" Nullable="false"/>
</EntityType>
<EntityType Name="SupplierLocation"><Key><PropertyRef Name="SupplierLocationId"/></Key>
<Property Name="SupplierLocationId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="SupplierPartNumber"><Key><PropertyRef Name="SupplierPartNumberId"/></Key>
<Property Name="SupplierPartNumberId" Type="Edm.String" Nullable="false"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="TaxAmount"><Key><PropertyRef Name="TaxAmountId"/></Key>
<Property Name="TaxAmountId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
<NavigationProperty Name="Requisition" Type="com.sap.ibx.odata.edm.Requisition"/>
</EntityType>
<EntityType Name="TotalCost"><Key><PropertyRef Name="TotalCostId"/></Key>
<Property Name="TotalCostId" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="Amount" Type="com.sap.ibx.odata.edm.Amount"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="Requisition" Type="com.sap.ibx.odata.edm.Requisition"/>
</EntityType>
<EntityType Name="UnitOfMeasure"><Key><PropertyRef Name="UnitOfMeasureId"/></Key>
<Property Name="UnitOfMeasureId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="LineItemFields" Type="com.sap.ibx.odata.edm.LineItemFields"/>
</EntityType>
<EntityType Name="UnitPrice"><Key><PropertyRef Name="UnitPriceId"/></Key>
<Property Name="UnitPriceId" Type="Edm.String" Nullable="false"/>
<Property Name="Amount" Type="Edm.Decimal"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="CurrencyScale" Type="Edm.String"/>
<Property Name="CurrencySymbol" Type="Edm.String"/>
<NavigationProperty Name="Product" Type="com.sap.ibx.odata.edm.Product"/>
<NavigationProperty Name="KitItem" Type="com.sap.ibx.odata.edm.KitItem"/>
<NavigationProperty Name="KitDetail" Type="com.sap.ibx.odata.edm.KitDetail"/>
<NavigationProperty Name="MandatoryItem" Type="com.sap.ibx.odata.edm.MandatoryItem"/>
</EntityType>
<EntityType Name="UpdateRequisition"><Key><PropertyRef Name="UpdateRequisitionId"/></Key>
<Property Name="UpdateRequisitionId" Type="Edm.String" Nullable="false"/>
<Property Name="UniqueName" Type="Edm.String"/>
<Property Name="Payload" Type="Edm.String"/>
</EntityType>
<EntityType Name="UserInfo"><Key><PropertyRef Name="UserInfoId"/></Key>
<Property Name="UserInfoId" Type="Edm.String" Nullable="false"/>
<Property Name="Currency" Type="Edm.String"/>
<Property Name="EmailAddress" Type="Edm.String"/>
<Property Name="LocaleId" Type="Edm.String"/>
<Property Name="Name" Type="Edm.String"/>
<Property Name="DeliverTo" Type="Edm.String"/>
<Property Name="SupervisorName" Type="Edm.String"/>
<Property Name="SupervisorUniqueName" Type="Edm.String"/>
<NavigationProperty Name="CompanyCode" Type="com.sap.ibx.odata.edm.CompanyCode"/>
<NavigationProperty Name="AccountingInfoSet" Type="Collection(com.sap.ibx.odata.edm.AccountingProperty)"/>
<NavigationProperty Name="Address" Type="com.sap.ibx.odata.edm.DeliveryAddress"/>
<NavigationProperty Name="GroupSet" Type="Collection(com.sap.ibx.odata.edm.Group)"/>
<NavigationProperty Name="PermissionSet" Type="Collection(com.sap.ibx.odata.edm.Permission)"/>
</EntityType>
<EntityType Name="UserInfoSchema"><Key><PropertyRef Name="TitleField"/></Key>
<Property Name="TitleField" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="FieldNameSet" Type="Collection(com.sap.ibx.odata.edm.FieldName)"/>
<NavigationProperty Name="KeySet" Type="Collection(com.sap.ibx.odata.edm.Key)"/>
</EntityType>
<EntityType Name="UserInfoValue"><Key><PropertyRef Name="UniqueName"/></Key>
<Property Name="UniqueName" Type="Edm.String" Nullable="false"/>
<NavigationProperty Name="SchemaValuesSet" Type="Collection(com.sap.ibx.odata.edm.SchemaValues)"/>
</EntityType>
<EntityType Name="VersionNumber"><Key><PropertyRef Name="VersionNumberId"/></Key>
<Property Name="VersionNumberId" Type="Edm.String" Nullable="false"/>
<Property Name="BaseId" Type="Edm.String"/>
<Property Name="Value" Type="Edm.String"/>
<Property Name="IsEditable" Type="Edm.Boolean"/>
<Property Name="IsHidden" Type="Edm.Boolean"/>
<NavigationProperty Name="HeaderFields" Type="com.sap.ibx.odata.edm.HeaderFields"/>
</EntityType>
<Function Name="AddressesForLineItem"/>
<Function Name="AddressesForRequisition"/>
<Function Name="ApprovalNodes"><Parameter Name="uniqueName" Type="Edm.String"/><ReturnType Type="Collection(com.sap.ibx.odata.edm.ApprovalNode)"/></Function>
<Function Name="Autosuggestions"><Parameter Name="search" Type="Edm.String"/><ReturnType Type="Collection(com.sap.ibx.odata.edm.Autosuggestion)"/></Function>
<Function Name="DownloadAttachment"/>
<Function Name="RecentlyViewed"/>
<Function Name="SearchByKeyWord"><Parameter Name="search" Type="Edm.String"/><Parameter Name="skip" Type="Edm.Int32"/><Parameter Name="top" Type="Edm.Int32"/><ReturnType Type="Collection(com.sap.ibx.odata.edm.Product)"/></Function>
<Function Name="RequisitionLookup"><Parameter Name="uniqueName" Type="Edm.String"/><ReturnType Type="Collection(com.sap.ibx.odata.edm.Requisition)"/></Function>
<Function Name="LineItems"><Parameter Name="uniqueName" Type="Edm.String"/><Parameter Name="rowNumber" Type="Edm.Int32"/><Parameter Name="skip" Type="Edm.Int32"/><Parameter Name="top" Type="Edm.Int32"/><ReturnType Type="Collection(com.sap.ibx.odata.edm.LineItem)"/></Function>
<Function Name="SearchRequisitions"><Parameter Name="search" Type="Edm.String"/><ReturnType Type="Collection(com.sap.ibx.odata.edm.Requisition)"/></Function>
<Action Name="AddLineItem"/>
<Action Name="CleanRequisition"/>
<Action Name="CreateRequisition"/>
<Action Name="DeleteAttachment"/>
<Action Name="DeleteLineItem"/>
<Action Name="DeleteRequisition"/>
<Action Name="SubmitRequisition"/>
<Action Name="UpdateQuantityInLineItem"/>
<Action Name="WithdrawRequisition"/>
<Action Name="RequisitionState"><Parameter Name="uniqueName" Type="Edm.String"/><ReturnType Type="com.sap.ibx.odata.edm.RequisitionState"/></Action>
<Action Name="RequisitionByVersion"><Parameter Name="uniqueName" Type="Edm.String"/><Parameter Name="version" Type="Edm.Int32"/><Parameter Name="baseId" Type="Edm.String"/><Parameter Name="quantity" Type="Edm.Int32"/><Parameter Name="isKit" Type="Edm.Boolean"/><ReturnType Type="com.sap.ibx.odata.edm.Requisition"/></Action>
<Action Name="LineItem"><Parameter Name="uniqueName" Type="Edm.String"/><Parameter Name="rowNumber" Type="Edm.Int32"/><ReturnType Type="com.sap.ibx.odata.edm.LineItem"/></Action>
<Action Name="Requisition"><Parameter Name="uniqueName" Type="Edm.String"/><ReturnType Type="com.sap.ibx.odata.edm.Requisition"/></Action>
<EntityContainer Name="Container">
<EntitySet Name="AccountingCategorySet" EntityType="com.sap.ibx.odata.edm.AccountingCategory"/>
<EntitySet Name="AccountingDetailFieldsSet" EntityType="com.sap.ibx.odata.edm.AccountingDetailFields"/>
<EntitySet Name="AccountingPropertySet" EntityType="com.sap.ibx.odata.edm.AccountingProperty"/>
<EntitySet Name="AccountingSummaryFieldsSet" EntityType="com.sap.ibx.odata.edm.AccountingSummaryFields"/>
<EntitySet Name="AdHocAddressSet" EntityType="com.sap.ibx.odata.edm.AdHocAddress"/>
<EntitySet Name="AdHocAddressValueSet" EntityType="com.sap.ibx.odata.edm.AdHocAddressValue"/>
<EntitySet Name="AmountSet" EntityType="com.sap.ibx.odata.edm.Amount"/>
<EntitySet Name="ApprovalGroupSet" EntityType="com.sap.ibx.odata.edm.ApprovalGroup"/>
<EntitySet Name="ApprovalNodeSet" EntityType="com.sap.ibx.odata.edm.ApprovalNode"/>
<EntitySet Name="ApprovalTargetSet" EntityType="com.sap.ibx.odata.edm.ApprovalTarget"/>
<EntitySet Name="AttachmentsSet" EntityType="com.sap.ibx.odata.edm.Attachments"/>
<EntitySet Name="AutosuggestionSet" EntityType="com.sap.ibx.odata.edm.Autosuggestion"/>
<EntitySet Name="BillingAddressSet" EntityType="com.sap.ibx.odata.edm.BillingAddress"/>
<EntitySet Name="BusinessUnitSet" EntityType="com.sap.ibx.odata.edm.BusinessUnit"/>
<EntitySet Name="CarbonFootPrintSet" EntityType="com.sap.ibx.odata.edm.CarbonFootPrint"/>
<EntitySet Name="CatalogFacetSet" EntityType="com.sap.ibx.odata.edm.CatalogFacet"/>
<EntitySet Name="CatalogItemSet" EntityType="com.sap.ibx.odata.edm.CatalogItem"/>
<EntitySet Name="CategoryNodeSet" EntityType="com.sap.ibx.odata.edm.CategoryNode"/>
<EntitySet Name="CategorySubNodeSet" EntityType="com.sap.ibx.odata.edm.CategorySubNode"/>
<EntitySet Name="ChargeAmountSet" EntityType="com.sap.ibx.odata.edm.ChargeAmount"/>
<EntitySet Name="ChildRealmSet" EntityType="com.sap.ibx.odata.edm.ChildRealm"/>
<EntitySet Name="CommentsSet" EntityType="com.sap.ibx.odata.edm.Comments"/>
<EntitySet Name="CommodityExportMapEntrySet" EntityType="com.sap.ibx.odata.edm.CommodityExportMapEntry"/>
<EntitySet Name="CommonCommodityCodeSet" EntityType="com.sap.ibx.odata.edm.CommonCommodityCode"/>
<EntitySet Name="CompanyCodeSet" EntityType="com.sap.ibx.odata.edm.CompanyCode"/>
<EntitySet Name="CostCenterSet" EntityType="com.sap.ibx.odata.edm.CostCenter"/>
<EntitySet Name="CustomFieldSet" EntityType="com.sap.ibx.odata.edm.CustomField"/>
<EntitySet Name="DeleteFavoriteItemsSet" EntityType="com.sap.ibx.odata.edm.DeleteFavoriteItems"/>
<EntitySet Name="DeleteLineItemSet" EntityType="com.sap.ibx.odata.edm.DeleteLineItem"/>
<EntitySet Name="DeleteRequisitionSet" EntityType="com.sap.ibx.odata.edm.DeleteRequisition"/>
<EntitySet Name="DeliverToSet" EntityType="com.sap.ibx.odata.edm.DeliverTo"/>
<EntitySet Name="DeliveryAddressSet" EntityType="com.sap.ibx.odata.edm.DeliveryAddress"/>
<EntitySet Name="DescriptionPriceSet" EntityType="com.sap.ibx.odata.edm.DescriptionPrice"/>
<EntitySet Name="DescriptionSet" EntityType="com.sap.ibx.odata.edm.Description"/>
<EntitySet Name="DiscountAmountSet" EntityType="com.sap.ibx.odata.edm.DiscountAmount"/>
<EntitySet Name="EnergyConsumptionSet" EntityType="com.sap.ibx.odata.edm.EnergyConsumption"/>
<EntitySet Name="FacetRefinementSet" EntityType="com.sap.ibx.odata.edm.FacetRefinement"/>
<EntitySet Name="FavoriteFolderSet" EntityType="com.sap.ibx.odata.edm.FavoriteFolder"/>
<EntitySet Name="FavoriteItemSet" EntityType="com.sap.ibx.odata.edm.FavoriteItem"/>
<EntitySet Name="FieldNameSet" EntityType="com.sap.ibx.odata.edm.FieldName"/>
<EntitySet Name="GeneralLedgerSet" EntityType="com.sap.ibx.odata.edm.GeneralLedger"/>
<EntitySet Name="GroupSet" EntityType="com.sap.ibx.odata.edm.Group"/>
<EntitySet Name="GuidedBuyingSet" EntityType="com.sap.ibx.odata.edm.GuidedBuying"/>
<EntitySet Name="HeaderFieldsSet" EntityType="com.sap.ibx.odata.edm.HeaderFields"/>
<EntitySet Name="HoldTillDateSet" EntityType="com.sap.ibx.odata.edm.HoldTillDate"/>
<EntitySet Name="ImageItemSet" EntityType="com.sap.ibx.odata.edm.ImageItem"/>
<EntitySet Name="ImageSet" EntityType="com.sap.ibx.odata.edm.Image"/>
<EntitySet Name="InternalOrderSet" EntityType="com.sap.ibx.odata.edm.InternalOrder"/>
<EntitySet Name="ItemCategorySet" EntityType="com.sap.ibx.odata.edm.ItemCategory"/>
<EntitySet Name="KeySet" EntityType="com.sap.ibx.odata.edm.Key"/>
<EntitySet Name="KitDetailSet" EntityType="com.sap.ibx.odata.edm.KitDetail"/>
<EntitySet Name="KitItemSet" EntityType="com.sap.ibx.odata.edm.KitItem"/>
<EntitySet Name="LineItemFieldsSet" EntityType="com.sap.ibx.odata.edm.LineItemFields"/>
<EntitySet Name="LineItemSchemaSet" EntityType="com.sap.ibx.odata.edm.LineItemSchema"/>
<EntitySet Name="LineItemSet" EntityType="com.sap.ibx.odata.edm.LineItem"/>
<EntitySet Name="LineItemValueSet" EntityType="com.sap.ibx.odata.edm.LineItemValue"/>
<EntitySet Name="MandatoryItemSet" EntityType="com.sap.ibx.odata.edm.MandatoryItem"/>
<EntitySet Name="NameSet" EntityType="com.sap.ibx.odata.edm.Name"/>
<EntitySet Name="NeedBySet" EntityType="com.sap.ibx.odata.edm.NeedBy"/>
<EntitySet Name="NonCatalogFieldSet" EntityType="com.sap.ibx.odata.edm.NonCatalogField"/>
<EntitySet Name="NonCatalogRequisitionValueSet" EntityType="com.sap.ibx.odata.edm.NonCatalogRequisitionValue"/>
<EntitySet Name="PackagingSet" EntityType="com.sap.ibx.odata.edm.Packaging"/>
<EntitySet Name="PaymentTermsSet" EntityType="com.sap.ibx.odata.edm.PaymentTerms"/>
<EntitySet Name="PercentageSet" EntityType="com.sap.ibx.odata.edm.Percentage"/>
<EntitySet Name="PermissionSet" EntityType="com.sap.ibx.odata.edm.Permission"/>
<EntitySet Name="PreparerSet" EntityType="com.sap.ibx.odata.edm.Preparer"/>
<EntitySet Name="ProcurementUnitSet" EntityType="com.sap.ibx.odata.edm.ProcurementUnit"/>
<EntitySet Name="ProductSet" EntityType="com.sap.ibx.odata.edm.Product"/>
<EntitySet Name="PurchaseGroupSet" EntityType="com.sap.ibx.odata.edm.PurchaseGroup"/>
<EntitySet Name="PurchaseOrgSet" EntityType="com.sap.ibx.odata.edm.PurchaseOrg"/>
<EntitySet Name="QuantitySet" EntityType="com.sap.ibx.odata.edm.Quantity"/>
<EntitySet Name="RangeNumberInCollectionSet" EntityType="com.sap.ibx.odata.edm.RangeNumberInCollection"/>
<EntitySet Name="RealmSet" EntityType="com.sap.ibx.odata.edm.Realm"/>
<EntitySet Name="RequesterSet" EntityType="com.sap.ibx.odata.edm.Requester"/>
<EntitySet Name="RequisitionSchemaSet" EntityType="com.sap.ibx.odata.edm.RequisitionSchema"/>
<EntitySet Name="RequisitionSet" EntityType="com.sap.ibx.odata.edm.Requisition"/>
<EntitySet Name="RequisitionStateSet" EntityType="com.sap.ibx.odata.edm.RequisitionState"/>
<EntitySet Name="RequisitionValueSet" EntityType="com.sap.ibx.odata.edm.RequisitionValue"/>
<EntitySet Name="SchemaFieldSet" EntityType="com.sap.ibx.odata.edm.SchemaField"/>
<EntitySet Name="SchemaSet" EntityType="com.sap.ibx.odata.edm.Schema"/>
<EntitySet Name="SchemaValueSet" EntityType="com.sap.ibx.odata.edm.SchemaValue"/>
<EntitySet Name="SchemaValuesSet" EntityType="com.sap.ibx.odata.edm.SchemaValues"/>
<EntitySet Name="ShipToLineSet" EntityType="com.sap.ibx.odata.edm.ShipToLine"/>
<EntitySet Name="ShipToSet" EntityType="com.sap.ibx.odata.edm.ShipTo"/>
<EntitySet Name="ShippingFieldsSet" EntityType="com.sap.ibx.odata.edm.ShippingFields"/>
<EntitySet Name="ShortNameSet" EntityType="com.sap.ibx.odata.edm.ShortName"/>
<EntitySet Name="SplitAccountingValueSet" EntityType="com.sap.ibx.odata.edm.SplitAccountingValue"/>
<EntitySet Name="SplitAmountSet" EntityType="com.sap.ibx.odata.edm.SplitAmount"/>
<EntitySet Name="StandardFieldSet" EntityType="com.sap.ibx.odata.edm.StandardField"/>
<EntitySet Name="SubmitRequisitionSet" EntityType="com.sap.ibx.odata.edm.SubmitRequisition"/>
<EntitySet Name="SubmittedBySet" EntityType="com.sap.ibx.odata.edm.SubmittedBy"/>
<EntitySet Name="SupplierLocationSet" EntityType="com.sap.ibx.odata.edm.SupplierLocation"/>
<EntitySet Name="SupplierPartNumberSet" EntityType="com.sap.ibx.odata.edm.SupplierPartNumber"/>
<EntitySet Name="SupplierSet" EntityType="com.sap.ibx.odata.edm.Supplier"/>
<EntitySet Name="TaxAmountSet" EntityType="com.sap.ibx.odata.edm.TaxAmount"/>
<EntitySet Name="TotalCostSet" EntityType="com.sap.ibx.odata.edm.TotalCost"/>
<EntitySet Name="UnitOfMeasureSet" EntityType="com.sap.ibx.odata.edm.UnitOfMeasure"/>
<EntitySet Name="UnitPriceSet" EntityType="com.sap.ibx.odata.edm.UnitPrice"/>
<EntitySet Name="UpdateRequisitionSet" EntityType="com.sap.ibx.odata.edm.UpdateRequisition"/>
<EntitySet Name="UserInfoSchemaSet" EntityType="com.sap.ibx.odata.edm.UserInfoSchema"/>
<EntitySet Name="UserInfoSet" EntityType="com.sap.ibx.odata.edm.UserInfo"/>
<EntitySet Name="UserInfoValueSet" EntityType="com.sap.ibx.odata.edm.UserInfoValue"/>
<EntitySet Name="VersionNumberSet" EntityType="com.sap.ibx.odata.edm.VersionNumber"/>
<FunctionImport Name="AddressesForLineItem" Function="com.sap.ibx.odata.edm.AddressesForLineItem"/>
<FunctionImport Name="AddressesForRequisition" Function="com.sap.ibx.odata.edm.AddressesForRequisition"/>
<FunctionImport Name="ApprovalNodes" Function="com.sap.ibx.odata.edm.ApprovalNodes"/>
<FunctionImport Name="Autosuggestions" Function="com.sap.ibx.odata.edm.Autosuggestions"/>
<FunctionImport Name="DownloadAttachment" Function="com.sap.ibx.odata.edm.DownloadAttachment"/>
<FunctionImport Name="RecentlyViewed" Function="com.sap.ibx.odata.edm.RecentlyViewed"/>
<FunctionImport Name="SearchByKeyWord" Function="com.sap.ibx.odata.edm.SearchByKeyWord"/>
<FunctionImport Name="RequisitionLookup" Function="com.sap.ibx.odata.edm.RequisitionLookup"/>
<FunctionImport Name="LineItems" Function="com.sap.ibx.odata.edm.LineItems"/>
<FunctionImport Name="SearchRequisitions" Function="com.sap.ibx.odata.edm.SearchRequisitions"/>
<ActionImport Name="AddLineItem" Action="com.sap.ibx.odata.edm.AddLineItem"/>
<ActionImport Name="CleanRequisition" Action="com.sap.ibx.odata.edm.CleanRequisition"/>
<ActionImport Name="CreateRequisition" Action="com.sap.ibx.odata.edm.CreateRequisition"/>
<ActionImport Name="DeleteAttachment" Action="com.sap.ibx.odata.edm.DeleteAttachment"/>
<ActionImport Name="DeleteLineItem" Action="com.sap.ibx.odata.edm.DeleteLineItem"/>
<ActionImport Name="DeleteRequisition" Action="com.sap.ibx.odata.edm.DeleteRequisition"/>
<ActionImport Name="SubmitRequisition" Action="com.sap.ibx.odata.edm.SubmitRequisition"/>
<ActionImport Name="UpdateQuantityInLineItem" Action="com.sap.ibx.odata.edm.UpdateQuantityInLineItem"/>
<ActionImport Name="WithdrawRequisition" Action="com.sap.ibx.odata.edm.WithdrawRequisition"/>
<ActionImport Name="RequisitionState" Action="com.sap.ibx.odata.edm.RequisitionState"/>
<ActionImport Name="RequisitionByVersion" Action="com.sap.ibx.odata.edm.RequisitionByVersion"/>
<ActionImport Name="LineItem" Action="com.sap.ibx.odata.edm.LineItem"/>
<ActionImport Name="Requisition" Action="com.sap.ibx.odata.edm.Requisition"/>
</EntityContainer>
</Schema>
</edmx:DataServices>
</edmx:Edmx>"""
