/*
 * Base for values whose data type is DataTypes.SET_TYPE. The text form is the content set's own,
 * so content must be assigned before toString is called.
 */
package odata.query;

import odata.support.ObjectSet;

public abstract class DataValueBase2 extends DataValue {
    public ObjectSet content;

    @Override
    public final EdmTypeDescriptor getDataType() {
        return DataTypes.SET_TYPE;
    }

    @Override
    public final String toString() {
        return this.content.toString();
    }
}
