/*
 * Resolves a fixed set of OData entity types from one shared service model and keeps each in a
 * public static field, so other code can read a type directly instead of looking it up by its
 * qualified name every time. One static initializer does all the work: it takes the model from
 * EdmSchemaHolder, calls getEntityType once per field with a name in the com.sap.ibx.odata.edm
 * namespace, and stores the result. Fields and lookups are both in alphabetical order, one
 * assignment per field, so a new type needs a field and an assignment at the matching place. The
 * fields are volatile but not final, so code elsewhere can overwrite any of them after
 * initialization.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi;

import app.metadata.factory.EdmSchemaHolder;
import odata.model.ServiceModel;
import odata.query.EntityType;

/**
 * Holds one entity type per field, looked up once from the service model when the class is first
 * initialized. The class is abstract and has no instance members, so it is used only through its
 * static fields. Initialization runs on the first read or write of any of these fields, so
 * EdmSchemaHolder.schema must already be assigned by then. If it is still null, the first
 * getEntityType call throws and the JVM wraps that in ExceptionInInitializerError. Every later use
 * of this class then fails with NoClassDefFoundError instead of retrying.
 */
public abstract class EntityTables {

	/**
	 * The fields are volatile so that a reassignment made by one thread is seen by readers on
	 * other threads. The first values do not depend on this, because the JVM's class
	 * initialization already makes them visible to every thread that uses the class afterwards.
	 */
	public static volatile EntityType accountingCategory;
	/**
	 * Each field takes its type's simple name with a lower-case first letter; for example,
	 * accountingDetailFields holds the result of looking up
	 * com.sap.ibx.odata.edm.AccountingDetailFields. The same pattern holds for every field, so the
	 * name of the looked-up type follows from the field name.
	 */
	public static volatile EntityType accountingDetailFields;
	public static volatile EntityType accountingProperty;
	public static volatile EntityType accountingSummaryFields;
	public static volatile EntityType adHocAddress;
	public static volatile EntityType adHocAddressValue;
	public static volatile EntityType amount;
	public static volatile EntityType approvalGroup;
	public static volatile EntityType approvalNode;
	public static volatile EntityType approvalTarget;
	public static volatile EntityType attachments;
	public static volatile EntityType autosuggestion;
	public static volatile EntityType billingAddress;
	public static volatile EntityType businessUnit;
	public static volatile EntityType carbonFootPrint;
	public static volatile EntityType catalogFacet;
	public static volatile EntityType catalogItem;
	public static volatile EntityType categoryNode;
	public static volatile EntityType categorySubNode;
	public static volatile EntityType chargeAmount;
	public static volatile EntityType childRealm;
	public static volatile EntityType comments;
	public static volatile EntityType commodityExportMapEntry;
	public static volatile EntityType commonCommodityCode;
	public static volatile EntityType companyCode;
	public static volatile EntityType costCenter;
	public static volatile EntityType customField;
	public static volatile EntityType deleteFavoriteItems;
	public static volatile EntityType deleteLineItem;
	public static volatile EntityType deleteRequisition;
	public static volatile EntityType deliverTo;
	public static volatile EntityType deliveryAddress;
	public static volatile EntityType description;
	public static volatile EntityType descriptionPrice;
	public static volatile EntityType discountAmount;
	public static volatile EntityType energyConsumption;
	public static volatile EntityType facetRefinement;
	public static volatile EntityType favoriteFolder;
	public static volatile EntityType favoriteItem;
	public static volatile EntityType fieldName;
	public static volatile EntityType generalLedger;
	public static volatile EntityType group;
	public static volatile EntityType guidedBuying;
	public static volatile EntityType headerFields;
	public static volatile EntityType holdTillDate;
	public static volatile EntityType image;
	public static volatile EntityType imageItem;
	public static volatile EntityType internalOrder;
	public static volatile EntityType itemCategory;
	/**
	 * Like name and description further down, key holds an entity type, the one named Key, and not
	 * a key value or a string.
	 */
	public static volatile EntityType key;
	public static volatile EntityType kitDetail;
	public static volatile EntityType kitItem;
	public static volatile EntityType lineItem;
	public static volatile EntityType lineItemFields;
	public static volatile EntityType lineItemSchema;
	public static volatile EntityType lineItemValue;
	public static volatile EntityType mandatoryItem;
	public static volatile EntityType name;
	public static volatile EntityType needBy;
	public static volatile EntityType nonCatalogField;
	public static volatile EntityType nonCatalogRequisitionValue;
	public static volatile EntityType packaging;
	public static volatile EntityType paymentTerms;
	public static volatile EntityType percentage;
	public static volatile EntityType permission;
	public static volatile EntityType preparer;
	public static volatile EntityType procurementUnit;
	public static volatile EntityType product;
	public static volatile EntityType purchaseGroup;
	public static volatile EntityType purchaseOrg;
	public static volatile EntityType quantity;
	public static volatile EntityType rangeNumberInCollection;
	public static volatile EntityType realm;
	public static volatile EntityType requester;
	public static volatile EntityType requisition;
	public static volatile EntityType requisitionSchema;
	public static volatile EntityType requisitionState;
	public static volatile EntityType requisitionValue;
	/**
	 * This field holds the entity type named Schema. It has nothing to do with
	 * EdmSchemaHolder.schema, the ServiceModel that the static block reads all of these types
	 * from.
	 */
	public static volatile EntityType schema;
	public static volatile EntityType schemaField;
	/**
	 * schemaValue and schemaValues hold two separate types, SchemaValue and SchemaValues. The
	 * trailing s is part of the name that is looked up, just as it is for attachments, comments
	 * and deleteFavoriteItems.
	 */
	public static volatile EntityType schemaValue;
	public static volatile EntityType schemaValues;
	public static volatile EntityType shipTo;
	public static volatile EntityType shipToLine;
	public static volatile EntityType shippingFields;
	public static volatile EntityType shortName;
	public static volatile EntityType splitAccountingValue;
	public static volatile EntityType splitAmount;
	public static volatile EntityType standardField;
	public static volatile EntityType submitRequisition;
	public static volatile EntityType submittedBy;
	public static volatile EntityType supplier;
	public static volatile EntityType supplierLocation;
	public static volatile EntityType supplierPartNumber;
	public static volatile EntityType taxAmount;
	public static volatile EntityType totalCost;
	public static volatile EntityType unitOfMeasure;
	public static volatile EntityType unitPrice;
	public static volatile EntityType updateRequisition;
	public static volatile EntityType userInfo;
	public static volatile EntityType userInfoSchema;
	public static volatile EntityType userInfoValue;
	/**
	 * This is the last of the 103 fields, which are declared in the same order as the 103
	 * assignments in the static block.
	 */
	public static volatile EntityType versionNumber;

	static {
			// The model is read once into a local, so every lookup below uses the same model even
			// if EdmSchemaHolder.schema is replaced while this block runs. Replacing it
			// later does not refresh any of these fields.
			ServiceModel serviceModel = EdmSchemaHolder.schema;
				// No result is checked here. Each field holds exactly what getEntityType returned
				// for its name, and the service model alone decides what an unknown or misspelled
				// name produces. A typo in one of these strings therefore shows up only when that
				// field is used, or as a failure while the class loads.
				accountingCategory = serviceModel.getEntityType("com.sap.ibx.odata.edm.AccountingCategory");
				accountingDetailFields = serviceModel.getEntityType("com.sap.ibx.odata.edm.AccountingDetailFields");
				accountingProperty = serviceModel.getEntityType("com.sap.ibx.odata.edm.AccountingProperty");
				accountingSummaryFields = serviceModel.getEntityType("com.sap.ibx.odata.edm.AccountingSummaryFields");
				adHocAddress = serviceModel.getEntityType("com.sap.ibx.odata.edm.AdHocAddress");
				adHocAddressValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.AdHocAddressValue");
				amount = serviceModel.getEntityType("com.sap.ibx.odata.edm.Amount");
				approvalGroup = serviceModel.getEntityType("com.sap.ibx.odata.edm.ApprovalGroup");
				approvalNode = serviceModel.getEntityType("com.sap.ibx.odata.edm.ApprovalNode");
				approvalTarget = serviceModel.getEntityType("com.sap.ibx.odata.edm.ApprovalTarget");
				attachments = serviceModel.getEntityType("com.sap.ibx.odata.edm.Attachments");
				autosuggestion = serviceModel.getEntityType("com.sap.ibx.odata.edm.Autosuggestion");
				billingAddress = serviceModel.getEntityType("com.sap.ibx.odata.edm.BillingAddress");
				businessUnit = serviceModel.getEntityType("com.sap.ibx.odata.edm.BusinessUnit");
				carbonFootPrint = serviceModel.getEntityType("com.sap.ibx.odata.edm.CarbonFootPrint");
				catalogFacet = serviceModel.getEntityType("com.sap.ibx.odata.edm.CatalogFacet");
				catalogItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.CatalogItem");
				categoryNode = serviceModel.getEntityType("com.sap.ibx.odata.edm.CategoryNode");
				categorySubNode = serviceModel.getEntityType("com.sap.ibx.odata.edm.CategorySubNode");
				chargeAmount = serviceModel.getEntityType("com.sap.ibx.odata.edm.ChargeAmount");
				childRealm = serviceModel.getEntityType("com.sap.ibx.odata.edm.ChildRealm");
				comments = serviceModel.getEntityType("com.sap.ibx.odata.edm.Comments");
				commodityExportMapEntry = serviceModel.getEntityType("com.sap.ibx.odata.edm.CommodityExportMapEntry");
				commonCommodityCode = serviceModel.getEntityType("com.sap.ibx.odata.edm.CommonCommodityCode");
				companyCode = serviceModel.getEntityType("com.sap.ibx.odata.edm.CompanyCode");
				costCenter = serviceModel.getEntityType("com.sap.ibx.odata.edm.CostCenter");
				customField = serviceModel.getEntityType("com.sap.ibx.odata.edm.CustomField");
				// These action-like names, deleteFavoriteItems, deleteLineItem, deleteRequisition,
				// submitRequisition and updateRequisition, are looked up with getEntityType as
				// entity types. They are not resolved as data methods through getDataMethod, the
				// way ServiceOperations resolves its operations.
				deleteFavoriteItems = serviceModel.getEntityType("com.sap.ibx.odata.edm.DeleteFavoriteItems");
				deleteLineItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.DeleteLineItem");
				deleteRequisition = serviceModel.getEntityType("com.sap.ibx.odata.edm.DeleteRequisition");
				deliverTo = serviceModel.getEntityType("com.sap.ibx.odata.edm.DeliverTo");
				deliveryAddress = serviceModel.getEntityType("com.sap.ibx.odata.edm.DeliveryAddress");
				description = serviceModel.getEntityType("com.sap.ibx.odata.edm.Description");
				descriptionPrice = serviceModel.getEntityType("com.sap.ibx.odata.edm.DescriptionPrice");
				discountAmount = serviceModel.getEntityType("com.sap.ibx.odata.edm.DiscountAmount");
				energyConsumption = serviceModel.getEntityType("com.sap.ibx.odata.edm.EnergyConsumption");
				facetRefinement = serviceModel.getEntityType("com.sap.ibx.odata.edm.FacetRefinement");
				favoriteFolder = serviceModel.getEntityType("com.sap.ibx.odata.edm.FavoriteFolder");
				favoriteItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.FavoriteItem");
				fieldName = serviceModel.getEntityType("com.sap.ibx.odata.edm.FieldName");
				generalLedger = serviceModel.getEntityType("com.sap.ibx.odata.edm.GeneralLedger");
				group = serviceModel.getEntityType("com.sap.ibx.odata.edm.Group");
				guidedBuying = serviceModel.getEntityType("com.sap.ibx.odata.edm.GuidedBuying");
				headerFields = serviceModel.getEntityType("com.sap.ibx.odata.edm.HeaderFields");
				holdTillDate = serviceModel.getEntityType("com.sap.ibx.odata.edm.HoldTillDate");
				image = serviceModel.getEntityType("com.sap.ibx.odata.edm.Image");
				imageItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.ImageItem");
				internalOrder = serviceModel.getEntityType("com.sap.ibx.odata.edm.InternalOrder");
				itemCategory = serviceModel.getEntityType("com.sap.ibx.odata.edm.ItemCategory");
				// Inside this block, key, name and the other bare names refer to the static fields
				// of this class. The only local variable the block declares is serviceModel.
				key = serviceModel.getEntityType("com.sap.ibx.odata.edm.Key");
				kitDetail = serviceModel.getEntityType("com.sap.ibx.odata.edm.KitDetail");
				kitItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.KitItem");
				lineItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.LineItem");
				lineItemFields = serviceModel.getEntityType("com.sap.ibx.odata.edm.LineItemFields");
				lineItemSchema = serviceModel.getEntityType("com.sap.ibx.odata.edm.LineItemSchema");
				lineItemValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.LineItemValue");
				mandatoryItem = serviceModel.getEntityType("com.sap.ibx.odata.edm.MandatoryItem");
				name = serviceModel.getEntityType("com.sap.ibx.odata.edm.Name");
				needBy = serviceModel.getEntityType("com.sap.ibx.odata.edm.NeedBy");
				nonCatalogField = serviceModel.getEntityType("com.sap.ibx.odata.edm.NonCatalogField");
				nonCatalogRequisitionValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.NonCatalogRequisitionValue");
				packaging = serviceModel.getEntityType("com.sap.ibx.odata.edm.Packaging");
				paymentTerms = serviceModel.getEntityType("com.sap.ibx.odata.edm.PaymentTerms");
				percentage = serviceModel.getEntityType("com.sap.ibx.odata.edm.Percentage");
				permission = serviceModel.getEntityType("com.sap.ibx.odata.edm.Permission");
				preparer = serviceModel.getEntityType("com.sap.ibx.odata.edm.Preparer");
				procurementUnit = serviceModel.getEntityType("com.sap.ibx.odata.edm.ProcurementUnit");
				product = serviceModel.getEntityType("com.sap.ibx.odata.edm.Product");
				purchaseGroup = serviceModel.getEntityType("com.sap.ibx.odata.edm.PurchaseGroup");
				purchaseOrg = serviceModel.getEntityType("com.sap.ibx.odata.edm.PurchaseOrg");
				quantity = serviceModel.getEntityType("com.sap.ibx.odata.edm.Quantity");
				rangeNumberInCollection = serviceModel.getEntityType("com.sap.ibx.odata.edm.RangeNumberInCollection");
				realm = serviceModel.getEntityType("com.sap.ibx.odata.edm.Realm");
				requester = serviceModel.getEntityType("com.sap.ibx.odata.edm.Requester");
				requisition = serviceModel.getEntityType("com.sap.ibx.odata.edm.Requisition");
				requisitionSchema = serviceModel.getEntityType("com.sap.ibx.odata.edm.RequisitionSchema");
				requisitionState = serviceModel.getEntityType("com.sap.ibx.odata.edm.RequisitionState");
				requisitionValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.RequisitionValue");
				// This assigns the EntityTables.schema field. EdmSchemaHolder.schema was already
				// copied into serviceModel at the top of the block and is neither read again nor
				// changed here.
				schema = serviceModel.getEntityType("com.sap.ibx.odata.edm.Schema");
				schemaField = serviceModel.getEntityType("com.sap.ibx.odata.edm.SchemaField");
				schemaValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.SchemaValue");
				// This lookup and the one above it differ only by the final s, so they load two
				// separate types: SchemaValue goes into schemaValue and SchemaValues goes into
				// schemaValues.
				schemaValues = serviceModel.getEntityType("com.sap.ibx.odata.edm.SchemaValues");
				shipTo = serviceModel.getEntityType("com.sap.ibx.odata.edm.ShipTo");
				shipToLine = serviceModel.getEntityType("com.sap.ibx.odata.edm.ShipToLine");
				shippingFields = serviceModel.getEntityType("com.sap.ibx.odata.edm.ShippingFields");
				shortName = serviceModel.getEntityType("com.sap.ibx.odata.edm.ShortName");
				splitAccountingValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.SplitAccountingValue");
				splitAmount = serviceModel.getEntityType("com.sap.ibx.odata.edm.SplitAmount");
				standardField = serviceModel.getEntityType("com.sap.ibx.odata.edm.StandardField");
				submitRequisition = serviceModel.getEntityType("com.sap.ibx.odata.edm.SubmitRequisition");
				submittedBy = serviceModel.getEntityType("com.sap.ibx.odata.edm.SubmittedBy");
				supplier = serviceModel.getEntityType("com.sap.ibx.odata.edm.Supplier");
				supplierLocation = serviceModel.getEntityType("com.sap.ibx.odata.edm.SupplierLocation");
				supplierPartNumber = serviceModel.getEntityType("com.sap.ibx.odata.edm.SupplierPartNumber");
				taxAmount = serviceModel.getEntityType("com.sap.ibx.odata.edm.TaxAmount");
				totalCost = serviceModel.getEntityType("com.sap.ibx.odata.edm.TotalCost");
				unitOfMeasure = serviceModel.getEntityType("com.sap.ibx.odata.edm.UnitOfMeasure");
				unitPrice = serviceModel.getEntityType("com.sap.ibx.odata.edm.UnitPrice");
				updateRequisition = serviceModel.getEntityType("com.sap.ibx.odata.edm.UpdateRequisition");
				userInfo = serviceModel.getEntityType("com.sap.ibx.odata.edm.UserInfo");
				userInfoSchema = serviceModel.getEntityType("com.sap.ibx.odata.edm.UserInfoSchema");
				userInfoValue = serviceModel.getEntityType("com.sap.ibx.odata.edm.UserInfoValue");
				// Once this last assignment runs, class initialization finishes and every field
				// holds its lookup result. Nothing in this class ever runs the lookups again, so a
				// field keeps that value until other code writes to it.
				versionNumber = serviceModel.getEntityType("com.sap.ibx.odata.edm.VersionNumber");
	}

}
