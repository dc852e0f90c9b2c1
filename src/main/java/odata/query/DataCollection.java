/*
 * Base for collections backed by the UntypedMap that getItems returns; size counts its entries and
 * toString prints it.
 */
package odata.query;

import odata.support.UntypedMap;

public abstract class DataCollection extends DataValue {
    @Override
    public EdmTypeDescriptor getDataType() {
        return DataTypes.MAP_TYPE;
    }

    public abstract UntypedMap getItems();

    public int size() {
        return getItems().map.size();
    }

    @Override
    public String toString() {
        return getItems().toString();
    }
}
