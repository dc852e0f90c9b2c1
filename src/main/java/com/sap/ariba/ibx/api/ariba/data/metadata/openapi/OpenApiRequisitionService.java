/*
 * Reads single entities and lists from the shared service model. Each read hands its QueryBuilder
 * an entity set, and for keyed reads an entity key, then runs executeQuery from the ObjectReader
 * base. The result is then type-checked and cast, and a mismatch ends in the exception built by
 * CastErrors.unexpectedType. The builder passed in is modified by these calls, since its key and
 * set are assigned. A second group of methods forwards to the first under other names, and a
 * static block resolves the entity set names, four at a time, against EdmSchemaHolder.schema when
 * the class loads.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi;

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values;
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues;
import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import dataservice.ObjectReader;
import app.metadata.factory.EdmSchemaHolder;
import odata.model.ServiceModel;
import odata.query.Entity;
import odata.query.EntityCollection;
import odata.query.EntityKey;
import odata.query.ExpressionVisitor;
import odata.query.Int32Value;
import odata.query.QueryBuilder;
import support.CastErrors;
import odata.support.WrappedList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Declares no instance fields of its own. The constructor and executeQuery come from ObjectReader,
 * and the lock comes from ServiceRegistry.
 */
public final class OpenApiRequisitionService extends ObjectReader {
   /**
    * Takes the single entity from the result with getRequiredEntity and accepts it only if it is a
    * RealmInfo2. Any other type makes this method throw the error that CastErrors.unexpectedType
    * builds.
    */
   public final RealmInfo2 fetchRealm(QueryBuilder builder) {
      builder.setEntitySetIfAbsent(EntitySets.realmSet);
      Entity entity = executeQuery(builder, null, null).getRequiredEntity();
      if (!(entity instanceof RealmInfo2)) {
         throw CastErrors.unexpectedType(entity, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Realm");
      }
      return (RealmInfo2) entity;
   }

   /**
    * Same pattern as fetchRealm, with RequisitionSet and the Requisition type.
    */
   public final Requisition fetchRequisition(QueryBuilder builder) {
      builder.setEntitySetIfAbsent(EntitySets.requisitionSet);
      Entity entity = executeQuery(builder, null, null).getRequiredEntity();
      if (!(entity instanceof Requisition)) {
         throw CastErrors.unexpectedType(entity, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition");
      }
      return (Requisition) entity;
   }

   /**
    * Same pattern again, with UserInfoSet and the UserInfo type.
    */
   public final UserInfo fetchUserInfo(QueryBuilder builder) {
      builder.setEntitySetIfAbsent(EntitySets.userInfoSet);
      Entity entity = executeQuery(builder, null, null).getRequiredEntity();
      if (!(entity instanceof UserInfo)) {
         throw CastErrors.unexpectedType(entity, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo");
      }
      return (UserInfo) entity;
   }

   /**
    * Copies the collection into a new ArrayList sized to the wrapped list, without checking
    * element types. A mismatched element therefore shows up only where a caller uses it, and an
    * empty result gives an empty list.
    */
   public final ArrayList fetchCatalogItems(QueryBuilder builder) {
      ProductSearchCreator creator = ProductSearch.CREATOR;
      builder.setEntitySetIfAbsent(EntitySets.catalogItemSet);
      EntityCollection collection = executeQuery(builder, null, null).getEntityList();
      // Calling getClass on this reference throws NullPointerException if ProductSearch.CREATOR is
      // null; its result is discarded.
      creator.getClass();
      WrappedList wrapped = new WrappedList(collection);
      ArrayList list = new ArrayList<>(wrapped.getSize());
      Iterator iterator = wrapped.iterator();
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }

   /**
    * Builds a one-part key, sets it on the builder, then names CategoryNodeSet, so the query
    * targets a single node. For example, categoryNodeId "42" becomes the key CategoryNodeId="42".
    * A null id passes through StringValues.ofNullable rather than being rejected here.
    */
   public final CategoryNode fetchCategoryNode(String categoryNodeId, QueryBuilder builder) {
      CategoryNode.CREATOR.getClass();
      EntityKey key = new EntityKey();
      key.with("CategoryNodeId", StringValues.ofNullable(categoryNodeId));
      builder.setEntityKey(key);
      builder.setEntitySetIfAbsent(EntitySets.categoryNodeSet);
      Entity entity = executeQuery(builder, null, null).getRequiredEntity();
      if (!(entity instanceof CategoryNode)) {
         throw CastErrors.unexpectedType(entity, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CategoryNode");
      }
      return (CategoryNode) entity;
   }

   public final ArrayList fetchLineItemSchemas(QueryBuilder builder) {
      FieldSetCreator2 creator = FieldSet2.CREATOR;
      builder.setEntitySetIfAbsent(EntitySets.lineItemSchemaSet);
      EntityCollection collection = executeQuery(builder, null, null).getEntityList();
      creator.getClass();
      WrappedList wrapped = new WrappedList(collection);
      ArrayList list = new ArrayList<>(wrapped.getSize());
      Iterator iterator = wrapped.iterator();
      while (iterator.hasNext()) {
         list.add(iterator.next());
      }
      return list;
   }

   /**
    * The two key parts go into one key: uniqueName "A" with rowNumber 2 asks LineItemValueSet for
    * the entry with UniqueName "A" and RowNumber 2. rowNumber is a boxed Integer, so null is
    * accepted here and passed to Int32Values.ofNullable.
    */
   public final SchemaValueList fetchLineItemValue(String uniqueName, Integer rowNumber, QueryBuilder builder) {
      SchemaValueList.CREATOR.getClass();
      EntityKey key = new EntityKey();
      key.with("UniqueName", StringValues.ofNullable(uniqueName));
      key.with("RowNumber", Int32Values.ofNullable(rowNumber));
      builder.setEntityKey(key);
      builder.setEntitySetIfAbsent(EntitySets.lineItemValueSet);
      Entity entity = executeQuery(builder, null, null).getRequiredEntity();
      if (!(entity instanceof SchemaValueList)) {
         throw CastErrors.unexpectedType(entity, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemValue");
      }
      return (SchemaValueList) entity;
   }

   /**
    * Every instance returns the same shared ServiceRegistry.metadataLock.
    */
   @Override
   public final androidx.lifecycle.MetadataLock getLockHolder() {
      return ServiceRegistry.metadataLock;
   }

   // The reads above under the names that RemoteServiceImpl calls.
   public final RealmInfo2 getRealmInfo(QueryBuilder builder) {
      return fetchRealm(builder);
   }

   public final Requisition getRequisition(QueryBuilder builder) {
      return fetchRequisition(builder);
   }

   public final UserInfo getUserInfo(QueryBuilder builder) {
      return fetchUserInfo(builder);
   }

   public final SchemaValueList getChooserValueList(String uniqueName, Integer rowNumber, QueryBuilder builder) {
      return fetchLineItemValue(uniqueName, rowNumber, builder);
   }

   /**
    * The cast is unchecked. Generic types are erased at run time, so it checks nothing about the
    * elements, and a non-ProductSearch element surfaces as a ClassCastException only where it is
    * read.
    */
   @SuppressWarnings("unchecked")
   public final List<ProductSearch> getCatalogSearchResults(QueryBuilder builder) {
      return (List<ProductSearch>) fetchCatalogItems(builder);
   }

   /** getFieldNameSchemas, under the name RemoteAddressDataSource reads the ship-to chooser by. */
   public final List<FieldSet> getChooserInfo(QueryBuilder builder) {
      return getFieldNameSchemas(builder);
   }

   /** The requisition schemas (RequisitionSchemaSet): a chooser's field names and keys. */
   public final List<FieldSet> getFieldNameSchemas(QueryBuilder builder) {
      builder.setEntitySetIfAbsent(EntitySets.requisitionSchemaSet);
      EntityCollection collection = executeQuery(builder, null, null).getEntityList();
      WrappedList wrapped = new WrappedList(collection);
      List<FieldSet> list = new ArrayList<>(wrapped.getSize());
      Iterator iterator = wrapped.iterator();
      while (iterator.hasNext()) {
         // Unlike fetchCatalogItems, this loop checks every element and throws on the first one
         // that is not a FieldSet. A returned list therefore holds only FieldSets, and an empty
         // result gives an empty list.
         Object item = iterator.next();
         if (!(item instanceof FieldSet)) {
            throw CastErrors.unexpectedType(item, "com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldNameSchema");
         }
         list.add((FieldSet) item);
      }
      return list;
   }

   /**
    * The visitor goes straight to ObjectReader; nothing else is set up per instance.
    */
   public OpenApiRequisitionService(ExpressionVisitor expressionVisitor) {
      super(expressionVisitor);
   }

   static {
      // Runs once when the class is initialized, before any instance exists. Each call passes the
      // shared model and four set names, and the return values are not kept; the reads above use
      // the fields of EntitySets instead.
      ServiceModel _EDM_SCHEMA = EdmSchemaHolder.schema;
      // The names go in alphabetical order, four per call, in the same order as the fields of
      // EntitySets.
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "AccountingCategorySet", "AccountingDetailFieldsSet", "AccountingPropertySet", "AccountingSummaryFieldsSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "AdHocAddressSet", "AdHocAddressValueSet", "AmountSet", "ApprovalGroupSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "ApprovalNodeSet", "ApprovalTargetSet", "AttachmentsSet", "AutosuggestionSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "BillingAddressSet", "BusinessUnitSet", "CarbonFootPrintSet", "CatalogFacetSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "CatalogItemSet", "CategoryNodeSet", "CategorySubNodeSet", "ChargeAmountSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "ChildRealmSet", "CommentsSet", "CommodityExportMapEntrySet", "CommonCommodityCodeSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "CompanyCodeSet", "CostCenterSet", "CustomFieldSet", "DeleteFavoriteItemsSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "DeleteLineItemSet", "DeleteRequisitionSet", "DeliverToSet", "DeliveryAddressSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "DescriptionPriceSet", "DescriptionSet", "DiscountAmountSet", "EnergyConsumptionSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "FacetRefinementSet", "FavoriteFolderSet", "FavoriteItemSet", "FieldNameSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "GeneralLedgerSet", "GroupSet", "GuidedBuyingSet", "HeaderFieldsSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "HoldTillDateSet", "ImageItemSet", "ImageSet", "InternalOrderSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "ItemCategorySet", "KeySet", "KitDetailSet", "KitItemSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "LineItemFieldsSet", "LineItemSchemaSet", "LineItemSet", "LineItemValueSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "MandatoryItemSet", "NameSet", "NeedBySet", "NonCatalogFieldSet");
      EntitySetResolver.resolveAll(
         _EDM_SCHEMA, "NonCatalogRequisitionValueSet", "PackagingSet", "PaymentTermsSet", "PercentageSet"
      );
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "PermissionSet", "PreparerSet", "ProcurementUnitSet", "ProductSet");
      EntitySetResolver.resolveAll(
         _EDM_SCHEMA, "PurchaseGroupSet", "PurchaseOrgSet", "QuantitySet", "RangeNumberInCollectionSet"
      );
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "RealmSet", "RequesterSet", "RequisitionSchemaSet", "RequisitionSet");
      EntitySetResolver.resolveAll(
         _EDM_SCHEMA, "RequisitionStateSet", "RequisitionValueSet", "SchemaFieldSet", "SchemaSet"
      );
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "SchemaValueSet", "SchemaValuesSet", "ShipToLineSet", "ShipToSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "ShippingFieldsSet", "ShortNameSet", "SplitAccountingValueSet", "SplitAmountSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "StandardFieldSet", "SubmitRequisitionSet", "SubmittedBySet", "SupplierLocationSet");
      EntitySetResolver.resolveAll(_EDM_SCHEMA, "SupplierPartNumberSet", "SupplierSet", "TaxAmountSet", "TotalCostSet");
      EntitySetResolver.resolveAll(
         _EDM_SCHEMA, "UnitOfMeasureSet", "UnitPriceSet", "UpdateRequisitionSet", "UserInfoSchemaSet"
      );
      // UserInfoSet, UserInfoValueSet and VersionNumberSet are the three names left over after the
      // groups of four, so they are looked up one at a time.
      _EDM_SCHEMA.getEntitySet("UserInfoSet");
      _EDM_SCHEMA.getEntitySet("UserInfoValueSet");
      _EDM_SCHEMA.getEntitySet("VersionNumberSet");
   }
}
