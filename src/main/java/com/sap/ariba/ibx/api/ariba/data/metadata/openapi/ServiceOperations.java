package com.sap.ariba.ibx.api.ariba.data.metadata.openapi;

import app.metadata.factory.EdmSchemaHolder;
import odata.model.ServiceModel;
import odata.query.DataMethod;

/**
 * Operation lookups use bare names, without the com.sap.ibx.odata.edm namespace that entity type
 * lookups take. As with EntityTables, EdmSchemaHolder.schema must be set before this class
 * is first used.
 */
public abstract class ServiceOperations {

	public static volatile DataMethod addressesForLineItem;
	public static volatile DataMethod approvalNodes;
	public static volatile DataMethod autosuggestions;
	public static volatile DataMethod searchByKeyWord;
	// The functions RemoteServiceImpl calls; searchCatalog is the keyword search.
	public static volatile DataMethod searchCatalog;
	public static volatile DataMethod requisitionLookup;
	public static volatile DataMethod lineItems;
	public static volatile DataMethod searchRequisitions;

	static {
			ServiceModel serviceModel = EdmSchemaHolder.schema;
				addressesForLineItem = serviceModel.getDataMethod("AddressesForLineItem");
				// some operations are resolved without keeping the result
				serviceModel.getDataMethod("AddressesForRequisition");
				approvalNodes = serviceModel.getDataMethod("ApprovalNodes");
				autosuggestions = serviceModel.getDataMethod("Autosuggestions");
				serviceModel.getDataMethod("DownloadAttachment");
				serviceModel.getDataMethod("RecentlyViewed");
				searchByKeyWord = serviceModel.getDataMethod("SearchByKeyWord");
				searchCatalog = searchByKeyWord;
				requisitionLookup = serviceModel.getDataMethod("RequisitionLookup");
				lineItems = serviceModel.getDataMethod("LineItems");
				searchRequisitions = serviceModel.getDataMethod("SearchRequisitions");
	}

}
