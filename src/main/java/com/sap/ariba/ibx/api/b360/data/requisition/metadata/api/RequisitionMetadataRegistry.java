/*
 * Builds the requisition service model once, inside class initialization. The static block
 * installs a factory object on every type holder and entity-set holder, then forces the schema
 * classes and the record classes behind each CREATOR field to initialize. It then calls
 * validateFields on the service model, publishes the model through two volatile fields, and
 * finally creates the lock. These stages must stay in that order: the schema classes look up
 * properties on holders that already need their factories, and validation runs only after every
 * class read here has loaded. The first read of any static field in this class triggers the whole
 * sequence.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import androidx.lifecycle.MetadataLock;
import app.metadata.factory.OpenApiTypeFactoryD;
import odata.model.ServiceModel;
import odata.query.ComplexType;
import odata.query.EntitySet;
import odata.query.EntityType;
import query.ListenerHolder;
import app.requisition4.RequisitionFieldFactory;
import app.requisition4.RequisitionFieldSetFactory;
import app.requisition4.RequisitionServiceHolder;

/**
 * Has only static members and is abstract, so it is never instantiated. The JVM runs the static
 * block at most once per class loader while holding the class-initialization lock, so concurrent
 * first readers wait until it finishes.
 */
public abstract class RequisitionMetadataRegistry {

    /**
     * Set near the end of the static block, after validateFields succeeds. Code that reads it on
     * the same thread while that block is still running, such as a schema or record class
     * initializer started from the block, sees null. The field is volatile, so a later
     * reassignment is visible to other threads.
     */
    public static volatile ServiceModel metadata;

    /** The same model as metadata, under the name some parcel readers use. */
    public static volatile ServiceModel metadataSource;

    /**
     * Final, so the static block assigns it exactly once, as its last step. The lock never exists
     * unless every earlier step succeeded.
     */
    public static final MetadataLock metadataLock;

    static {
        // Install the object factory of every complex type and entity type.
        ListenerHolder addToCartItem= RequisitionUIServiceTypes.addToCartItem;
        // OpenApiTypeFactoryD serves two type holders, this one and approvalInfo, plus fifteen
        // entity-set holders. Across all of them its ordinals run from 13 to 29, each value used
        // once.
        OpenApiTypeFactoryD typeOrdinal16 = new OpenApiTypeFactoryD(16);
        // Overwrites the holder's public factory field. It has to be set before ItemFieldSchema
        // initializes further down, because that class looks up properties on this same holder.
        addToCartItem.factory = typeOrdinal16;

        ListenerHolder deleteLineItemCriteria= RequisitionUIServiceTypes.deleteLineItemCriteria;
        // RequisitionFieldFactory is used for eleven type holders and nineteen entity-set holders.
        // Together they use every ordinal from 0 to 29 exactly once, so the next free ordinal for
        // this class in this block is 30.
        RequisitionFieldFactory fieldOrdinal1 = new RequisitionFieldFactory(1);
        deleteLineItemCriteria.factory = fieldOrdinal1;

        ListenerHolder deliveryAddress= RequisitionUIServiceTypes.deliveryAddress;
        RequisitionFieldFactory fieldOrdinal3 = new RequisitionFieldFactory(3);
        // LineLabelSchema, loaded further down, looks up line0 to line3 on this holder after this
        // factory is in place.
        deliveryAddress.factory = fieldOrdinal3;

        ListenerHolder guidelineAttributeValuesList= RequisitionUIServiceTypes.guidelineAttributeValuesList;
        RequisitionFieldFactory fieldOrdinal6 = new RequisitionFieldFactory(6);
        guidelineAttributeValuesList.factory = fieldOrdinal6;

        ListenerHolder guidelineListOfMapEntry= RequisitionUIServiceTypes.guidelineListOfMapEntry;
        RequisitionFieldFactory fieldOrdinal7 = new RequisitionFieldFactory(7);
        guidelineListOfMapEntry.factory = fieldOrdinal7;

        ListenerHolder guidelinePolicyOutput= RequisitionUIServiceTypes.guidelinePolicyOutput;
        RequisitionFieldFactory fieldOrdinal8 = new RequisitionFieldFactory(8);
        guidelinePolicyOutput.factory = fieldOrdinal8;

        ListenerHolder guidelineSourcingConfig= RequisitionUIServiceTypes.guidelineSourcingConfig;
        RequisitionFieldFactory fieldOrdinal9 = new RequisitionFieldFactory(9);
        guidelineSourcingConfig.factory = fieldOrdinal9;

        ListenerHolder guidelineSupplierSelectionConfig= RequisitionUIServiceTypes.guidelineSupplierSelectionConfig;
        RequisitionFieldFactory fieldOrdinal10 = new RequisitionFieldFactory(10);
        guidelineSupplierSelectionConfig.factory = fieldOrdinal10;

        ListenerHolder productEditionInfo= RequisitionUIServiceTypes.productEditionInfo;
        RequisitionFieldFactory fieldOrdinal20 = new RequisitionFieldFactory(20);
        productEditionInfo.factory = fieldOrdinal20;

        ListenerHolder punchOutCart= RequisitionUIServiceTypes.punchOutCart;
        RequisitionFieldFactory fieldOrdinal21 = new RequisitionFieldFactory(21);
        punchOutCart.factory = fieldOrdinal21;

        ListenerHolder receiptReadyPurchaseOrder= RequisitionUIServiceTypes.receiptReadyPurchaseOrder;
        RequisitionFieldFactory fieldOrdinal23 = new RequisitionFieldFactory(23);
        receiptReadyPurchaseOrder.factory = fieldOrdinal23;

        ListenerHolder receiptReadyStatus= RequisitionUIServiceTypes.receiptReadyStatus;
        RequisitionFieldFactory fieldOrdinal24 = new RequisitionFieldFactory(24);
        receiptReadyStatus.factory = fieldOrdinal24;

        ListenerHolder approvalInfo= RequisitionUIServiceTypes.approvalInfo;
        // This goes back to OpenApiTypeFactoryD, and ordinal 25 fills the gap its entity-set
        // holders leave between 24 and 26.
        OpenApiTypeFactoryD typeOrdinal25 = new OpenApiTypeFactoryD(25);
        approvalInfo.factory = typeOrdinal25;

        ListenerHolder accAssignmentCategoriesValueList= RequisitionUIServiceEntitySets.accAssignmentCategoriesValueList;
        // The entity-set holders start here, still with OpenApiTypeFactoryD. Its ordinals 13 to
        // 29, minus 16 and 25 used above, go to the entity sets in alphabetical order of holder
        // name.
        OpenApiTypeFactoryD typeOrdinal13 = new OpenApiTypeFactoryD(13);
        accAssignmentCategoriesValueList.factory = typeOrdinal13;

        ListenerHolder accountAssignments= RequisitionUIServiceEntitySets.accountAssignments;
        OpenApiTypeFactoryD typeOrdinal14 = new OpenApiTypeFactoryD(14);
        accountAssignments.factory = typeOrdinal14;

        ListenerHolder accountingBillingDetails= RequisitionUIServiceEntitySets.accountingBillingDetails;
        OpenApiTypeFactoryD typeOrdinal15 = new OpenApiTypeFactoryD(15);
        accountingBillingDetails.factory = typeOrdinal15;

        ListenerHolder addresses= RequisitionUIServiceEntitySets.addresses;
        OpenApiTypeFactoryD typeOrdinal17 = new OpenApiTypeFactoryD(17);
        addresses.factory = typeOrdinal17;

        ListenerHolder approvalNodes= RequisitionUIServiceEntitySets.approvalNodes;
        OpenApiTypeFactoryD typeOrdinal18 = new OpenApiTypeFactoryD(18);
        approvalNodes.factory = typeOrdinal18;

        ListenerHolder assetsValueList= RequisitionUIServiceEntitySets.assetsValueList;
        OpenApiTypeFactoryD typeOrdinal19 = new OpenApiTypeFactoryD(19);
        assetsValueList.factory = typeOrdinal19;

        ListenerHolder billingDetails= RequisitionUIServiceEntitySets.billingDetails;
        // Ordinal 20 also appears above with RequisitionFieldFactory for productEditionInfo. The
        // same number names different holders under different factory classes, so ordinals are
        // unique only within one factory class.
        OpenApiTypeFactoryD typeOrdinal20 = new OpenApiTypeFactoryD(20);
        billingDetails.factory = typeOrdinal20;

        ListenerHolder boughtTogetherItems= RequisitionUIServiceEntitySets.boughtTogetherItems;
        OpenApiTypeFactoryD typeOrdinal21 = new OpenApiTypeFactoryD(21);
        boughtTogetherItems.factory = typeOrdinal21;

        ListenerHolder cart= RequisitionUIServiceEntitySets.cart;
        OpenApiTypeFactoryD typeOrdinal22 = new OpenApiTypeFactoryD(22);
        cart.factory = typeOrdinal22;

        ListenerHolder chargeDetail= RequisitionUIServiceEntitySets.chargeDetail;
        OpenApiTypeFactoryD typeOrdinal23 = new OpenApiTypeFactoryD(23);
        chargeDetail.factory = typeOrdinal23;

        ListenerHolder chargeTypesValueList= RequisitionUIServiceEntitySets.chargeTypesValueList;
        OpenApiTypeFactoryD typeOrdinal24 = new OpenApiTypeFactoryD(24);
        chargeTypesValueList.factory = typeOrdinal24;

        ListenerHolder comments= RequisitionUIServiceEntitySets.comments;
        OpenApiTypeFactoryD typeOrdinal26 = new OpenApiTypeFactoryD(26);
        comments.factory = typeOrdinal26;

        ListenerHolder connectedSystem= RequisitionUIServiceEntitySets.connectedSystem;
        OpenApiTypeFactoryD typeOrdinal27 = new OpenApiTypeFactoryD(27);
        connectedSystem.factory = typeOrdinal27;

        ListenerHolder costCentersValueList= RequisitionUIServiceEntitySets.costCentersValueList;
        OpenApiTypeFactoryD typeOrdinal28 = new OpenApiTypeFactoryD(28);
        costCentersValueList.factory = typeOrdinal28;

        ListenerHolder currencies= RequisitionUIServiceEntitySets.currencies;
        OpenApiTypeFactoryD typeOrdinal29 = new OpenApiTypeFactoryD(29);
        currencies.factory = typeOrdinal29;

        ListenerHolder defaultAcctAssignmentCategoryLookup= RequisitionUIServiceEntitySets.defaultAcctAssignmentCategoryLookup;
        // The remaining entity sets switch to RequisitionFieldFactory and take the ordinals its
        // type holders left free, starting at 0.
        RequisitionFieldFactory fieldOrdinal0 = new RequisitionFieldFactory(0);
        defaultAcctAssignmentCategoryLookup.factory = fieldOrdinal0;

        ListenerHolder deliverToUser= RequisitionUIServiceEntitySets.deliverToUser;
        RequisitionFieldFactory fieldOrdinal2 = new RequisitionFieldFactory(2);
        deliverToUser.factory = fieldOrdinal2;

        ListenerHolder filteredPurchasingOrganizations= RequisitionUIServiceEntitySets.filteredPurchasingOrganizations;
        RequisitionFieldFactory fieldOrdinal4 = new RequisitionFieldFactory(4);
        filteredPurchasingOrganizations.factory = fieldOrdinal4;

        ListenerHolder filteredPurchasingOrganizationsCollection= RequisitionUIServiceEntitySets.filteredPurchasingOrganizationsCollection;
        RequisitionFieldFactory fieldOrdinal5 = new RequisitionFieldFactory(5);
        filteredPurchasingOrganizationsCollection.factory = fieldOrdinal5;

        ListenerHolder materialGroups= RequisitionUIServiceEntitySets.materialGroups;
        RequisitionFieldFactory fieldOrdinal11 = new RequisitionFieldFactory(11);
        materialGroups.factory = fieldOrdinal11;

        ListenerHolder networksValueList= RequisitionUIServiceEntitySets.networksValueList;
        RequisitionFieldFactory fieldOrdinal12 = new RequisitionFieldFactory(12);
        networksValueList.factory = fieldOrdinal12;

        ListenerHolder nonCatalogItems= RequisitionUIServiceEntitySets.nonCatalogItems;
        RequisitionFieldFactory fieldOrdinal13 = new RequisitionFieldFactory(13);
        nonCatalogItems.factory = fieldOrdinal13;

        ListenerHolder orderSummary= RequisitionUIServiceEntitySets.orderSummary;
        RequisitionFieldFactory fieldOrdinal14 = new RequisitionFieldFactory(14);
        orderSummary.factory = fieldOrdinal14;

        ListenerHolder ordersValueList= RequisitionUIServiceEntitySets.ordersValueList;
        RequisitionFieldFactory fieldOrdinal15 = new RequisitionFieldFactory(15);
        ordersValueList.factory = fieldOrdinal15;

        ListenerHolder plantPurchasingOrganizationsCollection= RequisitionUIServiceEntitySets.plantPurchasingOrganizationsCollection;
        RequisitionFieldFactory fieldOrdinal16 = new RequisitionFieldFactory(16);
        plantPurchasingOrganizationsCollection.factory = fieldOrdinal16;

        ListenerHolder pricingElementType= RequisitionUIServiceEntitySets.pricingElementType;
        RequisitionFieldFactory fieldOrdinal17 = new RequisitionFieldFactory(17);
        pricingElementType.factory = fieldOrdinal17;

        ListenerHolder pricingElementTypeTexts= RequisitionUIServiceEntitySets.pricingElementTypeTexts;
        RequisitionFieldFactory fieldOrdinal18 = new RequisitionFieldFactory(18);
        pricingElementTypeTexts.factory = fieldOrdinal18;

        ListenerHolder pricingElements= RequisitionUIServiceEntitySets.pricingElements;
        RequisitionFieldFactory fieldOrdinal19 = new RequisitionFieldFactory(19);
        pricingElements.factory = fieldOrdinal19;

        ListenerHolder purchasingOrganizationsCollection= RequisitionUIServiceEntitySets.purchasingOrganizationsCollection;
        RequisitionFieldFactory fieldOrdinal22 = new RequisitionFieldFactory(22);
        purchasingOrganizationsCollection.factory = fieldOrdinal22;

        ListenerHolder recentRequisition= RequisitionUIServiceEntitySets.recentRequisition;
        RequisitionFieldFactory fieldOrdinal25 = new RequisitionFieldFactory(25);
        recentRequisition.factory = fieldOrdinal25;

        ListenerHolder requestedItems= RequisitionUIServiceEntitySets.requestedItems;
        RequisitionFieldFactory fieldOrdinal26 = new RequisitionFieldFactory(26);
        requestedItems.factory = fieldOrdinal26;

        ListenerHolder requisitionItems= RequisitionUIServiceEntitySets.requisitionItems;
        RequisitionFieldFactory fieldOrdinal27 = new RequisitionFieldFactory(27);
        requisitionItems.factory = fieldOrdinal27;

        ListenerHolder requisitionStatus= RequisitionUIServiceEntitySets.requisitionStatus;
        RequisitionFieldFactory fieldOrdinal28 = new RequisitionFieldFactory(28);
        requisitionStatus.factory = fieldOrdinal28;

        ListenerHolder requisitionStatusTexts= RequisitionUIServiceEntitySets.requisitionStatusTexts;
        RequisitionFieldFactory fieldOrdinal29 = new RequisitionFieldFactory(29);
        requisitionStatusTexts.factory = fieldOrdinal29;

        ListenerHolder requisitions= RequisitionUIServiceEntitySets.requisitions;
        // RequisitionFieldSetFactory is used only for these last seven entity-set holders, with
        // ordinals 0 to 6 in order.
        RequisitionFieldSetFactory fieldSetOrdinal0 = new RequisitionFieldSetFactory(0);
        requisitions.factory = fieldSetOrdinal0;

        ListenerHolder savedCarts= RequisitionUIServiceEntitySets.savedCarts;
        RequisitionFieldSetFactory fieldSetOrdinal1 = new RequisitionFieldSetFactory(1);
        savedCarts.factory = fieldSetOrdinal1;

        ListenerHolder shipToDetails= RequisitionUIServiceEntitySets.shipToDetails;
        RequisitionFieldSetFactory fieldSetOrdinal2 = new RequisitionFieldSetFactory(2);
        shipToDetails.factory = fieldSetOrdinal2;

        ListenerHolder supplierPurgOrgsCollection= RequisitionUIServiceEntitySets.supplierPurgOrgsCollection;
        RequisitionFieldSetFactory fieldSetOrdinal3 = new RequisitionFieldSetFactory(3);
        supplierPurgOrgsCollection.factory = fieldSetOrdinal3;

        ListenerHolder taxDetail= RequisitionUIServiceEntitySets.taxDetail;
        RequisitionFieldSetFactory fieldSetOrdinal4 = new RequisitionFieldSetFactory(4);
        taxDetail.factory = fieldSetOrdinal4;

        ListenerHolder unitOfMeasures= RequisitionUIServiceEntitySets.unitOfMeasures;
        RequisitionFieldSetFactory fieldSetOrdinal5 = new RequisitionFieldSetFactory(5);
        unitOfMeasures.factory = fieldSetOrdinal5;

        ListenerHolder wbsElementValueList= RequisitionUIServiceEntitySets.wbsElementValueList;
        RequisitionFieldSetFactory fieldSetOrdinal6 = new RequisitionFieldSetFactory(6);
        wbsElementValueList.factory = fieldSetOrdinal6;

        // Read one static member of each generated class so its static initializer runs.
        ComplexType complexType = RequisitionUIServiceTypes.addToCartItem;
        EntityType entityType = RequisitionUIServiceEntitySets.accAssignmentCategoriesValueList;
        // DefaultEntitySets is not referenced earlier in this block, so this read may be the one
        // that initializes it.
        EntitySet defaultEntitySet = DefaultEntitySets.defaultEntitySet;
        // Each INIT_TOKEN is assigned inside its class's static block rather than in its
        // declaration, so it is not a compile-time constant. Reading it therefore initializes the
        // class. A constant would be folded into a literal here and would leave the class
        // uninitialized. The locals are only there to force these reads.
        // The schema classes initialize here, after every factory above is set and before
        // validateFields() runs. Their static blocks call property() on the type holders, so those
        // calls have all run by the time the model is checked. The read order below is the order
        // those blocks run, unless something earlier already initialized one of them.
        int itemFieldToken = ItemFieldSchema.INIT_TOKEN;
        int lineLabelToken = LineLabelSchema.INIT_TOKEN;
        // A schema class that was initialized before this block, by other code, skips its static
        // block here. Its lookups then ran at that earlier time, possibly before the factories
        // above were set.
        int valuesListToken = ValuesListSchema.INIT_TOKEN;
        int keyValueToken = KeyValueSchema.INIT_TOKEN;
        int validationMessageToken = ValidationMessageSchema.INIT_TOKEN;
        int templateToken = TemplateSchema.INIT_TOKEN;
        int supplierAttributeToken = SupplierAttributeSchema.INIT_TOKEN;
        int experienceFlagToken = ExperienceFlagSchema.INIT_TOKEN;
        int punchOutCartToken = PunchOutCartSchema.INIT_TOKEN;
        int purchaseOrderToken = PurchaseOrderSchema.INIT_TOKEN;
        int receiptReadyToken = ReceiptReadySchema.INIT_TOKEN;
        // This is the last of the twelve schema reads. The holders they read, in order, are:
        // addToCartItem, deliveryAddress, guidelineAttributeValuesList, guidelineListOfMapEntry,
        // guidelinePolicyOutput, guidelineSourcingConfig, guidelineSupplierSelectionConfig,
        // productEditionInfo, punchOutCart, receiptReadyPurchaseOrder, receiptReadyStatus and
        // approvalInfo. deleteLineItemCriteria gets a factory above but has no schema read.
        int approvalRecordToken = ApprovalRecordSchema.INIT_TOKEN;
        // There is one CREATOR read for each entity-set holder, 41 in all, in the same order as
        // the factory assignments above. A CREATOR field holds an object reference, which Java
        // never treats as a compile-time constant, so each read initializes its class if that has
        // not happened yet.
        RecordCreator accAssignmentCategoriesValueListCreator = AccountAssignmentCategoryMetadata.CREATOR;
        AccountAssignmentMetadataCreator accountAssignmentsCreator = AccountAssignmentMetadata.CREATOR;
        TypeMetadataCreator accountingBillingDetailsCreator = AccountAssignmentInfo.CREATOR;
        AddressInfoCreator addressesCreator = AddressInfo.CREATOR;
        ApprovalNodeInfoCreator approvalNodesCreator = ApprovalNodeInfo.CREATOR;
        AssetInfoCreator assetsValueListCreator = AssetInfo.CREATOR;
        ObjectInfoCreator billingDetailsCreator = CostCenter.CREATOR;
        LineItemCreator boughtTogetherItemsCreator = LineItem.CREATOR;
        PurchaseRequisitionCreator cartCreator = PurchaseRequisition.CREATOR;
        ChargeCreator chargeDetailCreator = Charge.CREATOR;
        RequisitionChargeCreator chargeTypesValueListCreator = RequisitionCharge.CREATOR;
        RequisitionListCreator commentsCreator = RequisitionCommentMetadata.CREATOR;
        P2PConnectedMetadataCreator connectedSystemCreator = P2PConnectedMetadata.CREATOR;
        CostCenterMetadataCreator costCentersValueListCreator = CostCenterMetadata.CREATOR;
        CurrencyMetadataCreator currenciesCreator = CurrencyMetadata.CREATOR;
        CommodityMetadataCreator defaultAcctAssignmentCategoryLookupCreator = CommodityMetadata.CREATOR;
        UserMetadataCreator deliverToUserCreator = UserMetadata.CREATOR;
        RequisitionStatusEntityCreator filteredPurchasingOrganizationsCreator = PurchasingContextEntity.CREATOR;
        PurchasingContextEntityCreator filteredPurchasingOrganizationsCollectionCreator = PurchasingContextSummaryEntity.CREATOR;
        MaterialGroupCreator materialGroupsCreator = MaterialGroup.CREATOR;
        NetworkActivityCreator networksValueListCreator = NetworkActivity.CREATOR;
        ExtraRecordCreator nonCatalogItemsCreator = RequisitionItemMetadata.CREATOR;
        DeliveryDetailsMetadataCreator orderSummaryCreator = DeliveryDetailsMetadata.CREATOR;
        OrderMetadataCreator ordersValueListCreator = OrderMetadata.CREATOR;
        PlantInfoCreator plantPurchasingOrganizationsCollectionCreator = PlantInfo.CREATOR;
        LocalizedTextInfoCreator pricingElementTypeCreator = LocalizedTextInfo.CREATOR;
        LanguageInfoCreator pricingElementTypeTextsCreator = LanguageInfo.CREATOR;
        PricingElementCreator pricingElementsCreator = PricingElementInfo.CREATOR;
        PurchasingOrganizationCreator purchasingOrganizationsCollectionCreator = PurchasingOrganization.CREATOR;
        MetadataRecordCreator recentRequisitionCreator = RequisitionHeader.CREATOR;
        RequisitionLineItemCreator requestedItemsCreator = RequisitionLineItem.CREATOR;
        RequisitionHeaderCreator requisitionItemsCreator = RequisitionItemMetadata2.CREATOR;
        GenericMetadataCreator requisitionStatusCreator = RequisitionStatusEntity.CREATOR;
        RequisitionTextEntityCreator requisitionStatusTextsCreator = RequisitionTextEntity.CREATOR;
        RequisitionEntityCreator requisitionsCreator = RequisitionEntity.CREATOR;
        RequisitionSummaryEntityCreator savedCartsCreator = RequisitionSummaryEntity.CREATOR;
        DeliveryAddressCreator shipToDetailsCreator = DeliveryAddress.CREATOR;
        SupplierCreator supplierPurgOrgsCollectionCreator = Supplier.CREATOR;
        TaxDetailCreator taxDetailCreator = TaxDetail.CREATOR;
        UnitOfMeasureCreator unitOfMeasuresCreator = UnitOfMeasure.CREATOR;
        // After this read, every class whose CREATOR appears above has finished initializing, or
        // the block has already failed.
        WbsMetadataCreator wbsElementValueListCreator = WbsMetadata.CREATOR;

        // Reading service initializes RequisitionServiceHolder if nothing has done so yet. The
        // local keeps one reference, so validation and publication act on the same object.
        final ServiceModel loaded = RequisitionServiceHolder.service;
        // Runs after every factory, schema lookup and CREATOR read above. If it throws, this class
        // fails to initialize: the first accessor gets ExceptionInInitializerError, later ones get
        // NoClassDefFoundError, and neither model field is ever set.
        loaded.validateFields();
        // Published only after validation, so readers outside this block never get an unvalidated
        // model from it.
        RequisitionMetadataRegistry.metadata = loaded;
        // Holds the same reference as metadata. Code elsewhere that reassigns one of the two
        // fields must reassign the other to keep them in step.
        RequisitionMetadataRegistry.metadataSource = loaded;

        // Built with no arguments, so nothing in this block links the lock to the model published
        // just before it.
        MetadataLock metadataHolder = new MetadataLock();
        metadataLock = metadataHolder;
    }

}
