/*
 * Aggregate expression node that holds a property path, an operand, an alias, a method, a distinct
 * flag and an argument list. Its data type is always UNKNOWN, and its string form names only the
 * type, with no field values. copy builds a new node in which the path, operand and arguments are
 * themselves copied, while the alias, method and flag are carried over as they are.
 */
package odata.query;

import odata.support.StringUtils;

public final class AggregateExpression extends DataValue {

    public PropertyPath path;

    public boolean distinct;

    public String alias;

    public AggregationMethod method;

    public DataValue operand;

    /**
     * Created with 4 passed to its constructor, so a newly built expression has a non-null
     * argument list.
     */
    public AggregateFromList arguments = new AggregateFromList(4);

    public AggregateExpression() { }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return EdmTypeDescriptor.UNKNOWN;
    }

    @Override
    public final String toString() {
        return "{\"@type\":\"AggregateExpression\"}";
    }

    @Override
    public final DataValue copy() {
        final PropertyPath newPath;
        if (this.path == null) {
            newPath = null;
        }
        else {
            final DataValue value = this.path.copy();
            // The path copy must still be a PropertyPath, otherwise the cast error is thrown and no
            // expression is returned.
            if (value instanceof PropertyPath) {
                newPath = (PropertyPath) value;
            }
            else {
                throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.PropertyPath");
            }
        }
        final boolean newDistinct = this.distinct;
        final String newAlias = this.alias;
        final AggregationMethod newMethod = this.method;
        final DataValue newOperand = this.operand == null ? null : this.operand.copy();
        // The copy is cast back to AggregateFromList, so a copy of any other class would throw
        // ClassCastException here.
        final AggregateFromList newArguments = (AggregateFromList) this.arguments.copy();
        final AggregateExpression expression = new AggregateExpression();
        expression.path = newPath;
        expression.distinct = newDistinct;
        expression.alias = newAlias;
        // The method object is shared rather than duplicated, so changing its public name changes
        // it in both expressions.
        expression.method = newMethod;
        expression.operand = newOperand;
        expression.arguments = newArguments;
        return expression;
    }
}
