/*
 * Builds a fresh metadata object for the int fixed at construction, picking one of thirty openapi
 * types, from DeliverTo at 0 to CustomFieldDefinition in the default. Every call to create()
 * constructs anew; nothing is cached between calls. Each constructor takes false first, and the
 * three-argument ones add their EntityTables descriptor and null. The EntityTables fields passed
 * run alphabetically from discountAmount to nonCatalogField, continuing the order used by
 * OpenApiTypeFactoryA.
 */
package app.metadata.factory;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EnergyConsumption;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FacetRefinement;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FavoriteFolder;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FavoriteFolderSummary;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldNameSchema;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.GeneralLedgerField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.UserGroup2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.GuidedBuying;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionHeaderFields;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HoldTillDate;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItemSet;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ImageItem;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemOrder;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.ItemCategory;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaKey;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.Kit;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.KitItem;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.RequisitionLineItem;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.LineItemFields;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.FieldSet3;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.SchemaValueList;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliverTo;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CatalogItem2;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DeliveryAddress;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.NameField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.HeaderFieldSet;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DescriptionPriceField;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.CustomFieldDefinition;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.EntityTables;
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.DiscountAmountField;

import odata.support.StringUtils;

// Creates a new instance of the type selected by index.
public final class OpenApiTypeFactoryB extends StringUtils {

    /**
     * Final and public, fixed by the constructor; it decides the type of every object this factory
     * creates.
     */
    public final int index;

    /**
     * Takes any int, negative or past 28, without complaint; the switch's default absorbs such
     * values.
     */
    public OpenApiTypeFactoryB(int index) {
        this.index = index;
    }

    /**
     * Returns a new instance on every call. Positions matter: adding a case in the middle shifts
     * every later index onto a different type.
     */
    @Override // odata.support.StringUtils
    public final Object create() {
        switch (this.index) {
            case 0:
                // Nine cases use the one-argument form with no descriptor: indices 0, 1, 2, 3, 13,
                // 14, 22, 23 and 28.
                return new DeliverTo(false);
            case 1:
                return new DeliveryAddress(false);
            case 2:
                return new DescriptionField(false);
            case 3:
                return new DescriptionPriceField(false);
            case 4:
                // From here the three-argument form takes over; it is used by the other 21 cases,
                // the default included, each with a descriptor from EntityTables.
                return new DiscountAmountField(false, EntityTables.discountAmount, null);
            case 5:
                return new EnergyConsumption(false, EntityTables.energyConsumption, null);
            case 6:
                return new FacetRefinement(false, EntityTables.facetRefinement, null);
            case 7:
                return new FavoriteFolder(false, EntityTables.favoriteFolder, null);
            case 8:
                return new FavoriteFolderSummary(false, EntityTables.favoriteItem, null);
            case 9:
                return new FieldNameSchema(false, EntityTables.fieldName, null);
            case 10:
                return new GeneralLedgerField(false, EntityTables.generalLedger, null);
            case 11:
                return new UserGroup2(false, EntityTables.group, null);
            case 12:
                return new GuidedBuying(false, EntityTables.guidedBuying, null);
            case 13:
                // Indices 13 and 14 pass no descriptor; the alphabetical run of EntityTables
                // fields picks up again at index 15 with image.
                return new RequisitionHeaderFields(false);
            case 14:
                return new HoldTillDate(false);
            case 15:
                return new ImageItemSet(false, EntityTables.image, null);
            case 16:
                return new ImageItem(false, EntityTables.imageItem, null);
            case 17:
                return new LineItemOrder(false, EntityTables.internalOrder, null);
            case 18:
                return new ItemCategory(false, EntityTables.itemCategory, null);
            case 19:
                return new SchemaKey(false, EntityTables.key, null);
            case 20:
                return new Kit(false, EntityTables.kitDetail, null);
            case 21:
                return new KitItem(false, EntityTables.kitItem, null);
            case 22:
                // Indices 22 and 23 again skip the descriptor, so kitItem at 21 is followed
                // directly by lineItemSchema at 24.
                return new RequisitionLineItem(false);
            case 23:
                return new LineItemFields(false);
            case 24:
                return new FieldSet3(false, EntityTables.lineItemSchema, null);
            case 25:
                return new SchemaValueList(false, EntityTables.lineItemValue, null);
            case 26:
                return new CatalogItem2(false, EntityTables.mandatoryItem, null);
            case 27:
                return new NameField(false, EntityTables.name, null);
            case 28:
                // Last of the nine one-argument cases; HeaderFieldSet receives only the false
                // flag.
                return new HeaderFieldSet(false);
            // Any index outside 0 to 28, negatives included, yields CustomFieldDefinition (index 29).
            default:
                return new CustomFieldDefinition(false, EntityTables.nonCatalogField, null);
        }
    }
}
