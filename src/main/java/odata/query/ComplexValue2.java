/*
 * Complex-typed structured value whose ComplexType serves as both its structure type and its data
 * type. Storage is either dense arrays addressed by property index or sparse through an index map.
 * copy builds a fresh instance of the same type through ComplexValueFactory, moves each set
 * property over as a deep copy, then copies the annotations. toString renders the value as JSON
 * text with length and depth caps.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.JsonValues;
import com.google.android.gms.internal.mlkit_vision_document_scanner.ComplexValueFactory;
import odata.JsonWriter;
import odata.support.BitArray;
import odata.support.ExtendedIntArray;
import odata.support.IntArray;

public class ComplexValue2 extends StructuredValue2 {
    public static final int ZERO = 0;

    public ComplexType type = ComplexType.BASE;
    public ComplexValue2 parent;

    /** The copy of this value from before its first change, when one was kept. */
    public ComplexValue2 originalValue;

    /**
     * With a null type the BASE type stays, no storage is set up and indexes goes unused. A
     * non-null indexes makes storage sparse and is recorded before initStorage runs. locking is
     * set last, after any updateNested call.
     */
    public ComplexValue2(boolean flag, ComplexType type, ExtendedIntArray indexes) {
        if (type != null) {
            this.type = type;
            if (indexes != null) {
                this.sparse = true;
                this.indexMap = indexes;
            }
            this.initStorage();
        }
        if (flag) {
            this.updateNested(true);
        }
        this.locking = true;
    }

    @Override
    public final StructuredType getStructureType() {
        return this.type;
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return this.type;
    }

    @Override
    public final DataValue copy() {
        ComplexType structureType = this.type;
        StructuredValue2 destination = ComplexValueFactory.create(structureType);
        int count;
        // Dense path: the source's property indexes address the destination's valueSet and values
        // arrays directly, so the destination built for the same type must use the same dense
        // layout. Unset properties are skipped and stay as the factory left them.
        if (!this.sparse) {
            BitArray sourceFlags = this.valueSet;
            ExpressionArray sourceValues = this.values;
            BitArray targetFlags = destination.valueSet;
            ExpressionArray targetValues = destination.values;
            IntArray properties = structureType.getPropertyIndexes();
            count = properties.values.length;
            int index = 0;
            boolean first = true;
            while (true) {
                if (first) {
                    first = false;
                } else {
                    ++index;
                }
                if (index >= count) {
                    break;
                }
                int propertyIndex = properties.values[index];
                if (sourceFlags.values[propertyIndex]) {
                    DataValue value = sourceValues.items[propertyIndex];
                    targetValues.items[propertyIndex] = value == null ? null : value.copy();
                    targetFlags.values[propertyIndex] = true;
                }
            }
        } else {
            // Sparse path: values pass from getValue to setRawValue, and each is deep-copied,
            // and null stays null.
            PropertyList properties = structureType.propertyList;
            count = properties.size();
            for (int index = 0; index < count; ++index) {
                Property2 property = properties.get(index);
                if (this.isPropertySet(property)) {
                    DataValue value = this.getValue(property);
                    destination.setRawValue(property, value == null ? null : value.copy());
                }
            }
        }

        destination.copyAnnotations(this);
        return destination;
    }

    @Override
    public final String toString() {
        JsonWriter options = new JsonWriter(JsonWriter.DEFAULT);
        options.maxLength = 400;
        options.maxLevel = 16;
        return String.valueOf(JsonValues.toText(this, options));
    }

    @Override
    public final int getTypeCode() {
        // 43 is the same code EdmTypes gives COMPLEX_VALUE.
        return 43;
    }
}
