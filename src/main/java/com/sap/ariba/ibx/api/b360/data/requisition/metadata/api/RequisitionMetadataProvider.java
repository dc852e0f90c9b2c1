/*
 * Reads requisition service objects through an expression visitor and reports
 * RequisitionMetadataRegistry's lock as its lock holder. Its static block runs before any instance
 * exists. It passes 28 entity set names in groups of four to MetadataUtils.addStrings, then looks
 * up the last four sets and the cart singleton directly.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.metadata.api;

import androidx.lifecycle.MetadataLock;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;
import odata.model.ServiceModel;
import odata.query.ExpressionVisitor;
import dataservice.ObjectReader;
import app.requisition4.RequisitionServiceHolder;

public final class RequisitionMetadataProvider extends ObjectReader {

    static {
        ServiceModel service = RequisitionServiceHolder.service;

        // Each addStrings call takes four names, and the groups follow the field order of
        // EntitySets.
        MetadataUtils.addStrings(service,
                "AccAssignmentCategoriesValueList",
                "Addresses",
                "AssetsValueList",
                "BoughtTogetherItems");

        MetadataUtils.addStrings(service,
                "ChargeDetail",
                "ChargeTypesValueList",
                "ConnectedSystem",
                "CostCentersValueList");

        MetadataUtils.addStrings(service,
                "Currencies",
                "DefaultAcctAssignmentCategoryLookup",
                "DeliverToUser",
                "FilteredPurchasingOrganizations");

        MetadataUtils.addStrings(service,
                "FilteredPurchasingOrganizationsCollection",
                "MaterialGroups",
                "NetworksValueList",
                "NonCatalogItems");

        MetadataUtils.addStrings(service,
                "OrderSummary",
                "OrdersValueList",
                "PlantPurchasingOrganizationsCollection",
                "PricingElementType");

        MetadataUtils.addStrings(service,
                "PricingElementType_texts",
                "PurchasingOrganizationsCollection",
                "RecentRequisition",
                "RequestedItems");

        MetadataUtils.addStrings(service,
                "RequisitionStatus",
                "RequisitionStatus_texts",
                "Requisitions",
                "SavedCarts");

        // The remaining four names are resolved one by one with getEntitySet, and their results
        // are not kept.
        service.getEntitySet("SupplierPurgOrgsCollection");
        service.getEntitySet("TaxDetail");
        service.getEntitySet("UnitOfMeasures");
        service.getEntitySet("WBSElementValueList");
        // The cart singleton is touched last, after all entity sets.
        service.getCartSingleton();
    }

    public RequisitionMetadataProvider(ExpressionVisitor visitor) {
        super(visitor);
    }

    /**
     * Returns the registry's static lock instead of a per-instance one, so every instance reports
     * the same MetadataLock object.
     */
    @Override
    public final MetadataLock getLockHolder() {
        return RequisitionMetadataRegistry.metadataLock;
    }

}
