/*
 * Builds a fresh metadata object for the int fixed at construction, choosing among thirty openapi
 * types, from ClassNameField at 0 to SubmitRequisition in the default. Every create() call
 * constructs a new object. All constructors receive false first; the three-argument ones also take
 * their EntityTables descriptor and null. Those descriptor fields run alphabetically, from
 * nonCatalogRequisitionValue to splitAmount.
 */
package app.metadata.factory;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Packaging;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SplitAmount;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PaymentTerms;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Percentage;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SubmitRequisition;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PermissionNameRecord;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PreparerField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ProcurementUnitField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PurchaseGroup;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.PurchaseOrgField2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Quantity;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RealmInfo2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requester;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Requisition;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Operation;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldDefinition2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValue;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueSet;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShipTo;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShipToLine;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShippingFieldSet;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ShortNameField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SplitAccountingValueField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ClassNameField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValues2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables;

import odata.support.StringUtils;

// Creates a new instance of the type selected by index.
public final class OpenApiTypeFactoryC extends StringUtils {

    /**
     * Set once and final; values 0 to 28 map to a named case, and every other value, negatives
     * included, maps to SubmitRequisition.
     */
    public final int index;

    /**
     * Performs no validation, so the range is enforced only by the default branch of create().
     */
    public OpenApiTypeFactoryC(int index) {
        this.index = index;
    }

    /**
     * The switch is positional: a case inserted mid-list shifts every later index onto a different
     * type.
     */
    @Override // odata.support.StringUtils
    public final Object create() {
        switch (this.index) {
            case 0:
                // Index 0 continues the descriptor order from OpenApiTypeFactoryB, whose default
                // passes nonCatalogField.
                return new ClassNameField(false, EntityTables.nonCatalogRequisitionValue, null);
            case 1:
                return new Packaging(false, EntityTables.packaging, null);
            case 2:
                return new PaymentTerms(false, EntityTables.paymentTerms, null);
            case 3:
                return new Percentage(false, EntityTables.percentage, null);
            case 4:
                return new PermissionNameRecord(false, EntityTables.permission, null);
            case 5:
                return new PreparerField(false, EntityTables.preparer, null);
            case 6:
                return new ProcurementUnitField(false, EntityTables.procurementUnit, null);
            case 7:
                return new CatalogItem(false, EntityTables.product, null);
            case 8:
                return new PurchaseGroup(false, EntityTables.purchaseGroup, null);
            case 9:
                return new PurchaseOrgField2(false, EntityTables.purchaseOrg, null);
            case 10:
                // Quantity is the first of eight one-argument cases; the others are indices 14,
                // 16, 22, 24, 25, 28 and the default, and none of them passes a descriptor.
                return new Quantity(false);
            case 11:
                // Three-argument cases resume here; there are 22 of them in the whole switch.
                return new LineItemField(false, EntityTables.rangeNumberInCollection, null);
            case 12:
                return new RealmInfo2(false, EntityTables.realm, null);
            case 13:
                return new Requester(false, EntityTables.requester, null);
            case 14:
                return new Requisition(false);
            case 15:
                return new FieldSet(false, EntityTables.requisitionSchema, null);
            case 16:
                return new Operation(false);
            case 17:
                return new SchemaValues2(false, EntityTables.requisitionValue, null);
            case 18:
                return new FieldSet2(false, EntityTables.schema, null);
            case 19:
                return new FieldDefinition2(false, EntityTables.schemaField, null);
            case 20:
                return new SchemaValue(false, EntityTables.schemaValue, null);
            case 21:
                return new SchemaValueSet(false, EntityTables.schemaValues, null);
            case 22:
                return new ShipTo(false);
            case 23:
                // Index 23 is the only three-argument case from 22 to 25; ShipTo, ShippingFieldSet
                // and ShortNameField around it take the flag alone.
                return new ShipToLine(false, EntityTables.shipToLine, null);
            case 24:
                return new ShippingFieldSet(false);
            case 25:
                return new ShortNameField(false);
            case 26:
                return new SplitAccountingValueField(false, EntityTables.splitAccountingValue, null);
            case 27:
                return new SplitAmount(false, EntityTables.splitAmount, null);
            case 28:
                return new FieldDefinition(false);
            // Covers 29 and any other unmatched value. SubmitRequisition is built with the false
            // flag only, unlike the defaults of OpenApiTypeFactoryA, B and D.
            default:
                return new SubmitRequisition(false);
        }
    }
}
