/*
 * Builds a fresh metadata object of one of thirty types, chosen by the int fixed at construction.
 * Each create() call runs the switch again and returns a new instance. Every constructor gets
 * false as its first argument; most also get the type's EntityTables descriptor and null. Leaving
 * aside the one-argument cases, the EntityTables fields passed run in alphabetical order, from
 * accountingCategory at 0 to deleteRequisition in the default.
 */
package app.metadata.factory;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailFields;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingProperty;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingSummaryFields;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AccountingDetailField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FavoriteFolder2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.AdHocAddress2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeleteLineItem;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Amount;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeleteRequisition;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ApprovalGroup;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ApprovalNode;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ApprovalTarget;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Attachment;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Autosuggestion;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.BillingAddress;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.BusinessUnitField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CarbonFootPrintField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogFacet;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ProductSearch;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CategoryNode;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CategorySubNode;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ChargeAmount;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ChildRealm;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Comments;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CommodityExportMapEntry;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CommodityCode;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CompanyCode;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CostCenter;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables;

import odata.support.StringUtils;

// Creates a new instance of the type selected by index.
public final class OpenApiTypeFactoryA extends StringUtils {

    /**
     * Set once by the constructor and final, so a given factory produces the same type on every
     * call. Values 0 to 28 select a named case, and anything else selects the default.
     */
    public final int index;

    /**
     * No range check happens here; a bad index is accepted and only shows up as the default type
     * from create().
     */
    public OpenApiTypeFactoryA(int index) {
        this.index = index;
    }

    /**
     * Nothing is cached: two calls return two distinct objects. Cases are positional, so inserting
     * one mid-switch renumbers every later index, and an index stored elsewhere would start
     * producing a different type.
     */
    @Override // odata.support.StringUtils
    public final Object create() {
        switch (this.index) {
            case 0:
                // Three-argument form, used by 24 of the 30 cases: the false flag, the
                // EntityTables descriptor and null.
                return new AccountingField(false, EntityTables.accountingCategory, null);
            case 1:
                // One-argument form, shared by indices 1, 3, 4, 21, 23 and 26: only the false
                // flag, no EntityTables descriptor.
                return new AccountingDetailFields(false);
            case 2:
                return new AccountingProperty(false, EntityTables.accountingProperty, null);
            case 3:
                return new AccountingSummaryFields(false);
            case 4:
                return new AdHocAddress(false);
            case 5:
                return new AdHocAddress2(false, EntityTables.adHocAddressValue, null);
            case 6:
                return new Amount(false, EntityTables.amount, null);
            case 7:
                return new ApprovalGroup(false, EntityTables.approvalGroup, null);
            case 8:
                return new ApprovalNode(false, EntityTables.approvalNode, null);
            case 9:
                return new ApprovalTarget(false, EntityTables.approvalTarget, null);
            case 10:
                return new Attachment(false, EntityTables.attachments, null);
            case 11:
                return new Autosuggestion(false, EntityTables.autosuggestion, null);
            case 12:
                return new BillingAddress(false, EntityTables.billingAddress, null);
            case 13:
                return new BusinessUnitField(false, EntityTables.businessUnit, null);
            case 14:
                return new CarbonFootPrintField(false, EntityTables.carbonFootPrint, null);
            case 15:
                return new CatalogFacet(false, EntityTables.catalogFacet, null);
            case 16:
                return new ProductSearch(false, EntityTables.catalogItem, null);
            case 17:
                return new CategoryNode(false, EntityTables.categoryNode, null);
            case 18:
                return new CategorySubNode(false, EntityTables.categorySubNode, null);
            case 19:
                return new ChargeAmount(false, EntityTables.chargeAmount, null);
            case 20:
                return new ChildRealm(false, EntityTables.childRealm, null);
            case 21:
                return new Comments(false);
            case 22:
                return new CommodityExportMapEntry(false, EntityTables.commodityExportMapEntry, null);
            case 23:
                return new CommodityCode(false);
            case 24:
                return new CompanyCode(false, EntityTables.companyCode, null);
            case 25:
                // This CostCenter is the openapi class; case 20 of OpenApiTypeFactoryD builds the
                // b360 CostCenter, a different type with the same simple name.
                return new CostCenter(false, EntityTables.costCenter, null);
            case 26:
                return new AccountingDetailField(false);
            case 27:
                return new FavoriteFolder2(false, EntityTables.deleteFavoriteItems, null);
            case 28:
                return new DeleteLineItem(false, EntityTables.deleteLineItem, null);
            // Index 29, every larger value and every negative one land here, so an out-of-range
            // index yields DeleteRequisition instead of an exception.
            default:
                return new DeleteRequisition(false, EntityTables.deleteRequisition, null);
        }
    }
}
