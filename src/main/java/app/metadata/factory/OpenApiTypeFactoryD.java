/*
 * Builds a fresh metadata object for the int fixed at construction, choosing among thirty types
 * drawn from two packages. Indices 0 to 12 create openapi types with descriptors from
 * EntityTables, running alphabetically from submittedBy to versionNumber. Indices 13 onward, the
 * default included, create b360 requisition metadata types whose descriptors come from
 * RequisitionUIServiceEntitySets, except two that come from RequisitionUIServiceTypes. All
 * constructors get false first, and the three-argument ones end with null.
 */
package app.metadata.factory;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SubmittedByField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PurchaseOrgField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SupplierLocationField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SupplierPartNumber;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.TaxAmount;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.TotalCost;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitOfMeasure;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UnitPrice;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UpdateRequisition;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserInfo;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSetInfo;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValues;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.VersionNumber;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.P2PConnectedMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenterMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceTypes;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CurrencyMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ItemFieldSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.AddressInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ApprovalNodeInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.AssetInfo;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.CostCenter;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.LineItem;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.PurchaseRequisition;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.Charge;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionCharge;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.ApprovalRecordSchema;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionCommentMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.AccountAssignmentCategoryMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.AccountAssignmentMetadata;
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.AccountAssignmentInfo;

import odata.support.StringUtils;

// Creates a new instance of the type selected by index.
public final class OpenApiTypeFactoryD extends StringUtils {

    /**
     * Final and set only by the constructor; 0 to 28 select named cases, and every other value
     * selects CurrencyMetadata.
     */
    public final int index;

    /**
     * No range check; create() maps an out-of-range index to the default without any error.
     */
    public OpenApiTypeFactoryD(int index) {
        this.index = index;
    }

    /**
     * Returns a new object per call. Cases are positional, so reordering or inserting one changes
     * which type an existing index yields.
     */
    @Override // odata.support.StringUtils
    public final Object create() {
        switch (this.index) {
            case 0:
                return new SubmittedByField(false, EntityTables.submittedBy, null);
            case 1:
                // Only three cases take the flag alone with no descriptor: indices 1, 3 and 6.
                return new PurchaseOrgField(false);
            case 2:
                return new SupplierLocationField(false, EntityTables.supplierLocation, null);
            case 3:
                return new SupplierPartNumber(false);
            case 4:
                return new TaxAmount(false, EntityTables.taxAmount, null);
            case 5:
                return new TotalCost(false, EntityTables.totalCost, null);
            case 6:
                return new UnitOfMeasure(false);
            case 7:
                return new UnitPrice(false, EntityTables.unitPrice, null);
            case 8:
                return new UpdateRequisition(false, EntityTables.updateRequisition, null);
            case 9:
                return new UserInfo(false, EntityTables.userInfo, null);
            case 10:
                return new FieldSetInfo(false, EntityTables.userInfoSchema, null);
            case 11:
                return new SchemaValues(false, EntityTables.userInfoValue, null);
            case 12:
                return new VersionNumber(false, EntityTables.versionNumber, null);
            case 13:
                // Here the descriptor source switches from EntityTables to
                // RequisitionUIServiceEntitySets, and every case from this one to the end uses the
                // three-argument form. Leaving out the two RequisitionUIServiceTypes cases, the
                // entity-set names from here on run alphabetically, from
                // accAssignmentCategoriesValueList to currencies.
                return new AccountAssignmentCategoryMetadata(false, RequisitionUIServiceEntitySets.accAssignmentCategoriesValueList, null);
            case 14:
                return new AccountAssignmentMetadata(false, RequisitionUIServiceEntitySets.accountAssignments, null);
            case 15:
                return new AccountAssignmentInfo(false, RequisitionUIServiceEntitySets.accountingBillingDetails, null);
            case 16:
                // One of the two cases whose descriptor comes from RequisitionUIServiceTypes
                // rather than the entity sets; the other is index 25.
                return new ItemFieldSchema(false, RequisitionUIServiceTypes.addToCartItem, null);
            case 17:
                return new AddressInfo(false, RequisitionUIServiceEntitySets.addresses, null);
            case 18:
                return new ApprovalNodeInfo(false, RequisitionUIServiceEntitySets.approvalNodes, null);
            case 19:
                return new AssetInfo(false, RequisitionUIServiceEntitySets.assetsValueList, null);
            case 20:
                // This CostCenter is the b360 class imported above, not the openapi CostCenter
                // built by OpenApiTypeFactoryA at index 25.
                return new CostCenter(false, RequisitionUIServiceEntitySets.billingDetails, null);
            case 21:
                return new LineItem(false, RequisitionUIServiceEntitySets.boughtTogetherItems, null);
            case 22:
                return new PurchaseRequisition(false, RequisitionUIServiceEntitySets.cart, null);
            case 23:
                return new Charge(false, RequisitionUIServiceEntitySets.chargeDetail, null);
            case 24:
                return new RequisitionCharge(false, RequisitionUIServiceEntitySets.chargeTypesValueList, null);
            case 25:
                // The second RequisitionUIServiceTypes case; the entity-set cases on either side
                // keep their alphabetical run from chargeTypesValueList to comments.
                return new ApprovalRecordSchema(false, RequisitionUIServiceTypes.approvalInfo, null);
            case 26:
                return new RequisitionCommentMetadata(false, RequisitionUIServiceEntitySets.comments, null);
            case 27:
                return new P2PConnectedMetadata(false, RequisitionUIServiceEntitySets.connectedSystem, null);
            case 28:
                return new CostCenterMetadata(false, RequisitionUIServiceEntitySets.costCentersValueList, null);
            // Index 29 and all unmatched values, negatives included, build CurrencyMetadata from
            // the currencies entity set.
            default:
                return new CurrencyMetadata(false, RequisitionUIServiceEntitySets.currencies, null);
        }
    }
}
