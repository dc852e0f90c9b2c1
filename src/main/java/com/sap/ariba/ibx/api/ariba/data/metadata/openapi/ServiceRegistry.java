/*
 * Wires a type factory into each of 103 entity-table holders, forces a long run of metadata
 * classes to initialise, then checks the schema model with validateFields and publishes it in a
 * static field together with a new lock. All the work happens once, in the static initialiser of
 * the abstract class, which the JVM runs on the first active use of the class; threads that race
 * that first use wait until it finishes. The steps run in a fixed order: factories first, then the
 * class-initialising reads, then validation and publication. Because of that order, code run by a
 * class initialised later in the block finds every factory already set.
 */
package com.sap.ariba.ibx.api.ariba.data.metadata.openapi;

import app.metadata.factory.EdmSchemaHolder;
import app.metadata.factory.OpenApiTypeFactoryA;
import app.metadata.factory.OpenApiTypeFactoryB;
import app.metadata.factory.OpenApiTypeFactoryC;
import app.metadata.factory.OpenApiTypeFactoryD;
import odata.model.ServiceModel;
import odata.query.DataMethod;
import odata.query.EntitySet;
import odata.query.EntityType;
import query.ListenerHolder;

/**
 * Abstract and with no instance members, so it is used through its static fields. Touching either
 * field is what runs the initialiser below, since neither holds a compile-time constant.
 */
public abstract class ServiceRegistry {
    /**
     * Holds the model once the initialiser reaches its last steps and is null before that. A class
     * initialised from inside this block that reads it on the same thread gets null rather than
     * waiting, because the JVM lets the initialising thread through. Being volatile, a later write
     * from any thread is seen by readers without further locking.
     */
    public static volatile ServiceModel engine;

    /**
     * A blank final, so the language requires the initialiser to assign it exactly once. If any
     * earlier step throws, the first use of the class gets ExceptionInInitializerError and later
     * uses get NoClassDefFoundError instead of a lock.
     */
    public static final androidx.lifecycle.MetadataLock metadataLock;

    static {
        // The first read of an EntityTables field initialises that class, so each holder exists
        // before its factory is set. Each pair of lines takes one holder into a local and stores a
        // new factory in that holder's factory field. The local aliases the same object
        // EntityTables refers to, so every later reader sees the write. Positions map to factories
        // in runs of 30: holder n, counting from 0, gets the factory class at n / 30 among A, B,
        // C, D and the index n % 30.
        ListenerHolder accountingCategoryTitle = EntityTables.accountingCategory;
        // accountingCategory is position 0, so it gets factory A with index 0. Its local is reused
        // further down for the EntityType cast.
        accountingCategoryTitle.factory = new OpenApiTypeFactoryA(0);
        ListenerHolder accountingDetailFieldsTitle = EntityTables.accountingDetailFields;
        accountingDetailFieldsTitle.factory = new OpenApiTypeFactoryA(1);
        ListenerHolder accountingPropertyTitle = EntityTables.accountingProperty;
        accountingPropertyTitle.factory = new OpenApiTypeFactoryA(2);
        ListenerHolder accountingSummaryFieldsTitle = EntityTables.accountingSummaryFields;
        accountingSummaryFieldsTitle.factory = new OpenApiTypeFactoryA(3);
        ListenerHolder adHocAddressTitle = EntityTables.adHocAddress;
        adHocAddressTitle.factory = new OpenApiTypeFactoryA(4);
        ListenerHolder adHocAddressValueTitle = EntityTables.adHocAddressValue;
        adHocAddressValueTitle.factory = new OpenApiTypeFactoryA(5);
        ListenerHolder amountTitle = EntityTables.amount;
        amountTitle.factory = new OpenApiTypeFactoryA(6);
        ListenerHolder approvalGroupTitle = EntityTables.approvalGroup;
        approvalGroupTitle.factory = new OpenApiTypeFactoryA(7);
        ListenerHolder approvalNodeTitle = EntityTables.approvalNode;
        approvalNodeTitle.factory = new OpenApiTypeFactoryA(8);
        ListenerHolder approvalTargetTitle = EntityTables.approvalTarget;
        approvalTargetTitle.factory = new OpenApiTypeFactoryA(9);
        ListenerHolder attachmentsTitle = EntityTables.attachments;
        attachmentsTitle.factory = new OpenApiTypeFactoryA(10);
        ListenerHolder autosuggestionTitle = EntityTables.autosuggestion;
        autosuggestionTitle.factory = new OpenApiTypeFactoryA(11);
        ListenerHolder billingAddressTitle = EntityTables.billingAddress;
        billingAddressTitle.factory = new OpenApiTypeFactoryA(12);
        ListenerHolder businessUnitTitle = EntityTables.businessUnit;
        businessUnitTitle.factory = new OpenApiTypeFactoryA(13);
        ListenerHolder carbonFootPrintTitle = EntityTables.carbonFootPrint;
        carbonFootPrintTitle.factory = new OpenApiTypeFactoryA(14);
        ListenerHolder catalogFacetTitle = EntityTables.catalogFacet;
        catalogFacetTitle.factory = new OpenApiTypeFactoryA(15);
        ListenerHolder catalogItemTitle = EntityTables.catalogItem;
        catalogItemTitle.factory = new OpenApiTypeFactoryA(16);
        ListenerHolder categoryNodeTitle = EntityTables.categoryNode;
        categoryNodeTitle.factory = new OpenApiTypeFactoryA(17);
        ListenerHolder categorySubNodeTitle = EntityTables.categorySubNode;
        categorySubNodeTitle.factory = new OpenApiTypeFactoryA(18);
        ListenerHolder chargeAmountTitle = EntityTables.chargeAmount;
        chargeAmountTitle.factory = new OpenApiTypeFactoryA(19);
        ListenerHolder childRealmTitle = EntityTables.childRealm;
        childRealmTitle.factory = new OpenApiTypeFactoryA(20);
        ListenerHolder commentsTitle = EntityTables.comments;
        commentsTitle.factory = new OpenApiTypeFactoryA(21);
        ListenerHolder commodityExportMapEntryTitle = EntityTables.commodityExportMapEntry;
        commodityExportMapEntryTitle.factory = new OpenApiTypeFactoryA(22);
        ListenerHolder commonCommodityCodeTitle = EntityTables.commonCommodityCode;
        commonCommodityCodeTitle.factory = new OpenApiTypeFactoryA(23);
        ListenerHolder companyCodeTitle = EntityTables.companyCode;
        companyCodeTitle.factory = new OpenApiTypeFactoryA(24);
        ListenerHolder costCenterTitle = EntityTables.costCenter;
        costCenterTitle.factory = new OpenApiTypeFactoryA(25);
        ListenerHolder customFieldTitle = EntityTables.customField;
        customFieldTitle.factory = new OpenApiTypeFactoryA(26);
        ListenerHolder deleteFavoriteItemsTitle = EntityTables.deleteFavoriteItems;
        deleteFavoriteItemsTitle.factory = new OpenApiTypeFactoryA(27);
        ListenerHolder deleteLineItemTitle = EntityTables.deleteLineItem;
        deleteLineItemTitle.factory = new OpenApiTypeFactoryA(28);
        ListenerHolder deleteRequisitionTitle = EntityTables.deleteRequisition;
        deleteRequisitionTitle.factory = new OpenApiTypeFactoryA(29);
        ListenerHolder deliverToTitle = EntityTables.deliverTo;
        // Position 30 starts the second run: 30 / 30 = 1 selects B, and 30 % 30 = 0 restarts the
        // index. From here on the indices count up again through 29.
        deliverToTitle.factory = new OpenApiTypeFactoryB(0);
        ListenerHolder deliveryAddressTitle = EntityTables.deliveryAddress;
        deliveryAddressTitle.factory = new OpenApiTypeFactoryB(1);
        ListenerHolder descriptionTitle = EntityTables.description;
        descriptionTitle.factory = new OpenApiTypeFactoryB(2);
        ListenerHolder descriptionPriceTitle = EntityTables.descriptionPrice;
        descriptionPriceTitle.factory = new OpenApiTypeFactoryB(3);
        ListenerHolder discountAmountTitle = EntityTables.discountAmount;
        discountAmountTitle.factory = new OpenApiTypeFactoryB(4);
        ListenerHolder energyConsumptionTitle = EntityTables.energyConsumption;
        energyConsumptionTitle.factory = new OpenApiTypeFactoryB(5);
        ListenerHolder facetRefinementTitle = EntityTables.facetRefinement;
        facetRefinementTitle.factory = new OpenApiTypeFactoryB(6);
        ListenerHolder favoriteFolderTitle = EntityTables.favoriteFolder;
        favoriteFolderTitle.factory = new OpenApiTypeFactoryB(7);
        ListenerHolder favoriteItemTitle = EntityTables.favoriteItem;
        favoriteItemTitle.factory = new OpenApiTypeFactoryB(8);
        ListenerHolder fieldNameTitle = EntityTables.fieldName;
        fieldNameTitle.factory = new OpenApiTypeFactoryB(9);
        ListenerHolder generalLedgerTitle = EntityTables.generalLedger;
        generalLedgerTitle.factory = new OpenApiTypeFactoryB(10);
        ListenerHolder groupTitle = EntityTables.group;
        groupTitle.factory = new OpenApiTypeFactoryB(11);
        ListenerHolder guidedBuyingTitle = EntityTables.guidedBuying;
        guidedBuyingTitle.factory = new OpenApiTypeFactoryB(12);
        ListenerHolder headerTitle = EntityTables.headerFields;
        headerTitle.factory = new OpenApiTypeFactoryB(13);
        ListenerHolder holdTillDateTitle = EntityTables.holdTillDate;
        holdTillDateTitle.factory = new OpenApiTypeFactoryB(14);
        ListenerHolder imageTitle = EntityTables.image;
        imageTitle.factory = new OpenApiTypeFactoryB(15);
        ListenerHolder imageItemTitle = EntityTables.imageItem;
        imageItemTitle.factory = new OpenApiTypeFactoryB(16);
        ListenerHolder internalOrderTitle = EntityTables.internalOrder;
        internalOrderTitle.factory = new OpenApiTypeFactoryB(17);
        ListenerHolder itemCategoryTitle = EntityTables.itemCategory;
        itemCategoryTitle.factory = new OpenApiTypeFactoryB(18);
        ListenerHolder keyTitle = EntityTables.key;
        keyTitle.factory = new OpenApiTypeFactoryB(19);
        ListenerHolder kitDetailTitle = EntityTables.kitDetail;
        kitDetailTitle.factory = new OpenApiTypeFactoryB(20);
        ListenerHolder kitItemTitle = EntityTables.kitItem;
        kitItemTitle.factory = new OpenApiTypeFactoryB(21);
        ListenerHolder lineItemTitle = EntityTables.lineItem;
        lineItemTitle.factory = new OpenApiTypeFactoryB(22);
        ListenerHolder lineItemFieldsTitle = EntityTables.lineItemFields;
        lineItemFieldsTitle.factory = new OpenApiTypeFactoryB(23);
        ListenerHolder lineItemSchemaTitle = EntityTables.lineItemSchema;
        lineItemSchemaTitle.factory = new OpenApiTypeFactoryB(24);
        ListenerHolder lineItemValueTitle = EntityTables.lineItemValue;
        lineItemValueTitle.factory = new OpenApiTypeFactoryB(25);
        ListenerHolder mandatoryItemTitle = EntityTables.mandatoryItem;
        mandatoryItemTitle.factory = new OpenApiTypeFactoryB(26);
        ListenerHolder nameTitle = EntityTables.name;
        nameTitle.factory = new OpenApiTypeFactoryB(27);
        ListenerHolder needByTitle = EntityTables.needBy;
        needByTitle.factory = new OpenApiTypeFactoryB(28);
        ListenerHolder nonCatalogFieldTitle = EntityTables.nonCatalogField;
        nonCatalogFieldTitle.factory = new OpenApiTypeFactoryB(29);
        ListenerHolder nonCatalogRequisitionValueTitle = EntityTables.nonCatalogRequisitionValue;
        // Position 60 starts the third run, C, again from index 0. Within one factory class, the
        // index alone tells the 30 instances apart.
        nonCatalogRequisitionValueTitle.factory = new OpenApiTypeFactoryC(0);
        ListenerHolder packagingTitle = EntityTables.packaging;
        packagingTitle.factory = new OpenApiTypeFactoryC(1);
        ListenerHolder paymentTermsTitle = EntityTables.paymentTerms;
        paymentTermsTitle.factory = new OpenApiTypeFactoryC(2);
        ListenerHolder percentageTitle = EntityTables.percentage;
        percentageTitle.factory = new OpenApiTypeFactoryC(3);
        ListenerHolder permissionTitle = EntityTables.permission;
        permissionTitle.factory = new OpenApiTypeFactoryC(4);
        ListenerHolder preparerTitle = EntityTables.preparer;
        preparerTitle.factory = new OpenApiTypeFactoryC(5);
        ListenerHolder procurementUnitTitle = EntityTables.procurementUnit;
        procurementUnitTitle.factory = new OpenApiTypeFactoryC(6);
        ListenerHolder productTitle = EntityTables.product;
        productTitle.factory = new OpenApiTypeFactoryC(7);
        ListenerHolder purchaseGroupTitle = EntityTables.purchaseGroup;
        purchaseGroupTitle.factory = new OpenApiTypeFactoryC(8);
        ListenerHolder purchaseOrgTitle = EntityTables.purchaseOrg;
        purchaseOrgTitle.factory = new OpenApiTypeFactoryC(9);
        ListenerHolder quantityTitle = EntityTables.quantity;
        quantityTitle.factory = new OpenApiTypeFactoryC(10);
        ListenerHolder rangeNumberInCollectionTitle = EntityTables.rangeNumberInCollection;
        rangeNumberInCollectionTitle.factory = new OpenApiTypeFactoryC(11);
        ListenerHolder realmTitle = EntityTables.realm;
        realmTitle.factory = new OpenApiTypeFactoryC(12);
        ListenerHolder requesterTitle = EntityTables.requester;
        requesterTitle.factory = new OpenApiTypeFactoryC(13);
        ListenerHolder requisitionTitle = EntityTables.requisition;
        requisitionTitle.factory = new OpenApiTypeFactoryC(14);
        ListenerHolder requisitionSchemaTitle = EntityTables.requisitionSchema;
        requisitionSchemaTitle.factory = new OpenApiTypeFactoryC(15);
        ListenerHolder requisitionStateTitle = EntityTables.requisitionState;
        requisitionStateTitle.factory = new OpenApiTypeFactoryC(16);
        ListenerHolder requisitionValueTitle = EntityTables.requisitionValue;
        requisitionValueTitle.factory = new OpenApiTypeFactoryC(17);
        ListenerHolder schemaTitle = EntityTables.schema;
        schemaTitle.factory = new OpenApiTypeFactoryC(18);
        ListenerHolder schemaFieldTitle = EntityTables.schemaField;
        schemaFieldTitle.factory = new OpenApiTypeFactoryC(19);
        ListenerHolder schemaValueTitle = EntityTables.schemaValue;
        schemaValueTitle.factory = new OpenApiTypeFactoryC(20);
        ListenerHolder schemaValuesTitle = EntityTables.schemaValues;
        schemaValuesTitle.factory = new OpenApiTypeFactoryC(21);
        ListenerHolder shipToTitle = EntityTables.shipTo;
        shipToTitle.factory = new OpenApiTypeFactoryC(22);
        ListenerHolder shipToLineTitle = EntityTables.shipToLine;
        shipToLineTitle.factory = new OpenApiTypeFactoryC(23);
        ListenerHolder shippingFieldsTitle = EntityTables.shippingFields;
        shippingFieldsTitle.factory = new OpenApiTypeFactoryC(24);
        ListenerHolder shortNameTitle = EntityTables.shortName;
        shortNameTitle.factory = new OpenApiTypeFactoryC(25);
        ListenerHolder splitAccountingValueTitle = EntityTables.splitAccountingValue;
        splitAccountingValueTitle.factory = new OpenApiTypeFactoryC(26);
        ListenerHolder splitAmountTitle = EntityTables.splitAmount;
        splitAmountTitle.factory = new OpenApiTypeFactoryC(27);
        ListenerHolder standardFieldTitle = EntityTables.standardField;
        standardFieldTitle.factory = new OpenApiTypeFactoryC(28);
        ListenerHolder submitRequisitionTitle = EntityTables.submitRequisition;
        submitRequisitionTitle.factory = new OpenApiTypeFactoryC(29);
        ListenerHolder submittedByTitle = EntityTables.submittedBy;
        // Position 90 starts the D run, which ends early. versionNumber at position 102 gets 102 -
        // 90 = 12, so D is built with indices 0 to 12, 13 holders against 30 for each other class.
        submittedByTitle.factory = new OpenApiTypeFactoryD(0);
        ListenerHolder supplierTitle = EntityTables.supplier;
        supplierTitle.factory = new OpenApiTypeFactoryD(1);
        ListenerHolder supplierLocationTitle = EntityTables.supplierLocation;
        supplierLocationTitle.factory = new OpenApiTypeFactoryD(2);
        ListenerHolder supplierPartNumberTitle = EntityTables.supplierPartNumber;
        supplierPartNumberTitle.factory = new OpenApiTypeFactoryD(3);
        ListenerHolder taxAmountTitle = EntityTables.taxAmount;
        taxAmountTitle.factory = new OpenApiTypeFactoryD(4);
        ListenerHolder totalCostTitle = EntityTables.totalCost;
        totalCostTitle.factory = new OpenApiTypeFactoryD(5);
        ListenerHolder unitOfMeasureTitle = EntityTables.unitOfMeasure;
        unitOfMeasureTitle.factory = new OpenApiTypeFactoryD(6);
        ListenerHolder unitPriceTitle = EntityTables.unitPrice;
        unitPriceTitle.factory = new OpenApiTypeFactoryD(7);
        ListenerHolder updateRequisitionTitle = EntityTables.updateRequisition;
        updateRequisitionTitle.factory = new OpenApiTypeFactoryD(8);
        ListenerHolder userInfoTitle = EntityTables.userInfo;
        userInfoTitle.factory = new OpenApiTypeFactoryD(9);
        ListenerHolder userInfoSchemaTitle = EntityTables.userInfoSchema;
        userInfoSchemaTitle.factory = new OpenApiTypeFactoryD(10);
        ListenerHolder userInfoValueTitle = EntityTables.userInfoValue;
        userInfoValueTitle.factory = new OpenApiTypeFactoryD(11);
        ListenerHolder versionNumberTitle = EntityTables.versionNumber;
        // No two holders in this block share both factory class and index. Inserting a holder
        // mid-list without renumbering the ones after it would break that pairing.
        versionNumberTitle.factory = new OpenApiTypeFactoryD(12);
        // accountingCategory is an entity type, so the cast holds. It reads a
        // local, not a static field, so unlike the reads that follow it initialises no class.
        EntityType acquireCategoryDefinition = (EntityType) accountingCategoryTitle;
        // Each of these reads initialises its declaring class if that has not already happened.
        // They change no state of this class and keep nothing, since the locals go out of scope
        // when the block ends. A static final holding a compile-time constant would initialise
        // nothing, but these fields hold object references, so each read does.
        EntitySet performCleanOperation = EntitySets.accountingCategorySet;
        DataMethod acquireAdHocAddressValuesClient = ActionImports.cleanRequisition;
        DataMethod getAccountingCategories = ServiceOperations.addressesForLineItem;
        // Reading each CREATOR makes those classes initialise here.
        AccountingFieldCreator getAccountingEntities = AccountingField.CREATOR;
        // Classes initialise in the order they are read, one after another on this thread. If one
        // initialiser throws, the reads after it never run, and the error propagates out of this
        // block so that ServiceRegistry fails as well.
        FieldCreator fetchAccountingFields = AccountingDetailFields.CREATOR;
        AccountingPropertyCreator checkAccountingField = AccountingProperty.CREATOR;
        AccountingSummaryFieldsCreator updateProperty = AccountingSummaryFields.CREATOR;
        AdHocAddressCreator resolvePropertyReference = AdHocAddress.CREATOR;
        ContentCreator clearAdHoAddresses = AdHocAddress2.CREATOR;
        AmountCreator fetchPropertyType = Amount.CREATOR;
        MetadataItemCreator getReferencedApprovalGroups = ApprovalGroup.CREATOR;
        ApprovalNodeCreator getApprovalNodes = ApprovalNode.CREATOR;
        ApprovalTargetCreator getApprovalNodesRange = ApprovalTarget.CREATOR;
        // A local's declared type need not match the name of the class being read:
        // Attachment.CREATOR is held as SplitAccountingCreator. That compiles only if the field's
        // type is assignable to the declared type, so changing a CREATOR's type can break this
        // block at compile time.
        SplitAccountingCreator getMetadataSet = Attachment.CREATOR;
        AutosuggestionCreator getMetadataLineSet = Autosuggestion.CREATOR;
        BillingAddressCreator appIsUpgrade = BillingAddress.CREATOR;
        BusinessUnitFieldCreator getBusinessUnitFromId = BusinessUnitField.CREATOR;
        CarbonFootPrintFieldCreator getBusinessItems = CarbonFootPrintField.CREATOR;
        MetadataFieldCreator fetchAutoSuggestionFromClient = CatalogFacet.CREATOR;
        ProductSearchCreator fetchAutoSuggestionFromSuggest = ProductSearch.CREATOR;
        RequisitionCreator acquireCountryDefinition = CategoryNode.CREATOR;
        CategorySubNodeCreator getMetadataItems = CategorySubNode.CREATOR;
        ChargeAmountCreator resolveUser = ChargeAmount.CREATOR;
        ChildRealmCreator getControlActionItemsForRefine = ChildRealm.CREATOR;
        CommentsCreator getUserCommodity = Comments.CREATOR;
        CommodityExportMapEntryCreator getCommodityFromId = CommodityExportMapEntry.CREATOR;
        CommodityCodeCreator getMetadataTile = CommodityCode.CREATOR;
        SummaryCreator fetchCompanyCodeEntries = CompanyCode.CREATOR;
        CostCenterCreator fetchCostCenterItems = CostCenter.CREATOR;
        BillingAddressCreator2 getAccountingDetailFields = AccountingDetailField.CREATOR;
        FavoriteFolderCreator2 getFavoriteFolderSet = FavoriteFolder2.CREATOR;
        DeleteLineItemCreator performDeleteLineOperation = DeleteLineItem.CREATOR;
        DeleteRequisitionCreator performDeleteOptionOperation = DeleteRequisition.CREATOR;
        MetadataEntryCreator fetchAddressIdets = DeliverTo.CREATOR;
        DeliveryAddressCreator fetchAdHocAddressValues = DeliveryAddress.CREATOR;
        AddressFieldCreator fetchIdFieldContent = DescriptionField.CREATOR;
        DescriptionPriceFieldCreator setReceivedCommodity = DescriptionPriceField.CREATOR;
        DiscountAmountFieldCreator getCommodities = DiscountAmountField.CREATOR;
        EnergyConsumptionCreator fetchCommoditiesFromParty = EnergyConsumption.CREATOR;
        UnitOfMeasureCreator fetchUnitOfMeasureItems = FacetRefinement.CREATOR;
        // FavoriteFolder is a separate class from FavoriteFolder2 read above, so each of these
        // reads initialises its own class.
        FavoriteFolderCreator fetchFavoriteFolders = FavoriteFolder.CREATOR;
        FavoriteFolderSummaryCreator getProductsSearch = FavoriteFolderSummary.CREATOR;
        FieldNameSchemaCreator fetchFavoriteItems = FieldNameSchema.CREATOR;
        GeneralLedgerFieldCreator getGeneralLedgerFromId = GeneralLedgerField.CREATOR;
        UserGroupCreator getCommodityReference = UserGroup2.CREATOR;
        GuidedBuyingCreator getRequisitions = GuidedBuying.CREATOR;
        RequisitionHeaderFieldsCreator setId = RequisitionHeaderFields.CREATOR;
        HoldTillDateCreator getProductSearchReference = HoldTillDate.CREATOR;
        ImageItemSetCreator fetchProductSearchReferences = ImageItemSet.CREATOR;
        ImageItemCreator getNearestProductsSearch = ImageItem.CREATOR;
        ImageItemCreatorSecond getImageSet = LineItemOrder.CREATOR;
        ItemCategoryCreator getImageItems = ItemCategory.CREATOR;
        SchemaKeyCreator getImageSetReferences = SchemaKey.CREATOR;
        ContactCreator fetchImageItemSet = Kit.CREATOR;
        KitItemCreator getImageItemsFromIdRange = KitItem.CREATOR;
        RequisitionLineItemCreator getImageItemFromKey = RequisitionLineItem.CREATOR;
        LineItemFieldsCreator getImageSetKey = LineItemFields.CREATOR;
        FieldSetCreator3 getImageSetKeyRange = FieldSet3.CREATOR;
        SchemaValueListCreator getImageSetId = SchemaValueList.CREATOR;
        MetadataValueCreator getListItem = CatalogItem2.CREATOR;
        NameFieldCreator getKey = NameField.CREATOR;
        ItemCreator getCountryItem = HeaderFieldSet.CREATOR;
        CustomFieldDefinitionCreator getListItemReference = CustomFieldDefinition.CREATOR;
        ClassNameFieldCreator checkId = ClassNameField.CREATOR;
        PackagingCreator getListType = Packaging.CREATOR;
        PackagingDescriptionCreator getListItemMeta = PaymentTerms.CREATOR;
        PercentageCreator getDateValue = Percentage.CREATOR;
        AccountingCreator getOpScope = PermissionNameRecord.CREATOR;
        PreparerFieldCreator getPreparerFromId = PreparerField.CREATOR;
        ProcurementUnitFieldCreator fetchPreparerFieldItems = ProcurementUnitField.CREATOR;
        // CatalogItem is distinct from CatalogItem2 read earlier. If an earlier initialiser in
        // this chain already initialised a class, its read here costs only the field load, because
        // the JVM runs each static initialiser at most once per class loader.
        CatalogItemCreator fetchPreparers = CatalogItem.CREATOR;
        PurchaseGroupCreator fetchPurchaseGroupHeaderItems = PurchaseGroup.CREATOR;
        PurchaseOrgFieldCreator2 resolveReference = PurchaseOrgField2.CREATOR;
        QuantityCreator getFetcher = Quantity.CREATOR;
        LineItemFieldCreator getLineItemScheme = LineItemField.CREATOR;
        RealmInfoCreator getMetadataObject = RealmInfo2.CREATOR;
        LineItemCreatorSecond appDidDeath = Requester.CREATOR;
        ListItemCreator getChangedAccountingValues = Requisition.CREATOR;
        FieldSetCreator fetchUserFieldName = FieldSet.CREATOR;
        DetailCreator fetchFavoriteFolderName = Operation.CREATOR;
        SchemaValuesCreator2 fetchFavoriteSuperFolders = SchemaValues2.CREATOR;
        FieldSetCreator2 fetchFavoriteFolderFullSubFolders = FieldSet2.CREATOR;
        FieldDefinitionCreator fetchFavoritItemHeader = FieldDefinition2.CREATOR;
        SchemaValueCreator fetchShortNameItems = SchemaValue.CREATOR;
        SchemaValueSetCreator fetchPurchaseOrgHeaderItems = SchemaValueSet.CREATOR;
        MetadataSetCreator fetchUnitOfMeasureAll = ShipTo.CREATOR;
        ShipToLineCreator getShipToLineItems = ShipToLine.CREATOR;
        UnitPriceCreator2 getShipToLineItemList = ShippingFieldSet.CREATOR;
        ShortNameFieldCreator getCurrencyItems = ShortNameField.CREATOR;
        SplitAccountingValueFieldCreator getCostCenterTypesFromParty = SplitAccountingValueField.CREATOR;
        SplitAmountCreator fetchSupplierPartNumberHeaderItems = SplitAmount.CREATOR;
        ProductCreator fetchItemsCreationOperation = FieldDefinition.CREATOR;
        SubmitRequisitionCreator getCostCenterReference = SubmitRequisition.CREATOR;
        ShippingCreator fetchRequisitionHeaderList = SubmittedByField.CREATOR;
        PurchaseOrgFieldCreator fetchCostCenterTypeFromId = PurchaseOrgField.CREATOR;
        SupplierLocationFieldCreator getCostCenterTypeItems = SupplierLocationField.CREATOR;
        SupplierPartNumberCreator performStoreAddressValuesOperation = SupplierPartNumber.CREATOR;
        TaxAmountCreator fetchCostCenterTypes = TaxAmount.CREATOR;
        TotalCostCreator getGeneralLedgerItems = TotalCost.CREATOR;
        UnitOfMeasureCreator2 getGeneralLedgerReference = UnitOfMeasure.CREATOR;
        UnitPriceCreator fetchCostCenterTypesAll = UnitPrice.CREATOR;
        UpdateRequisitionCreator getCostCenterTypesFromId = UpdateRequisition.CREATOR;
        UnitPriceCreatorSecond performSubmitRequisitionOperation = UserInfo.CREATOR;
        ValueCreator fetchReferencedSchemaValueList = FieldSetInfo.CREATOR;
        SchemaValuesCreator fetchSchemas = SchemaValues.CREATOR;
        // This is the last forced initialisation. Every class read above is initialised before the
        // schema holder is touched.
        ReportCreator performCleanRequisitionOperation = VersionNumber.CREATOR;
        // Reading EdmSchemaHolder.schema initialises that class too. The model is taken from that
        // shared static field, so after the assignment below, engine and that field refer to the
        // same object.
        ServiceModel serviceModel = EdmSchemaHolder.schema;
        // Runs before publication. If it throws, or if the model is null, engine keeps null,
        // metadataLock stays unassigned and the class fails to initialise. This initialiser
        // therefore never hands out a model that has not passed this call.
        serviceModel.validateFields();
        // Assigned only after validation. The volatile write also makes the state built above
        // visible to threads that later read engine.
        engine = serviceModel;
        // Built last, so the lock exists only if every step above succeeded.
        metadataLock = new androidx.lifecycle.MetadataLock();
    }
}
