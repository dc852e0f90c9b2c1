/*
 * Six shared descriptors for abstract EDM kinds. Each one is given a name and a code from 40 to 45
 * in the static block when the class initializes. ComplexValue2.getTypeCode returns 43, the code
 * given to COMPLEX_VALUE.
 */
package odata.query;

public abstract class EdmTypes {
    public static final EdmTypeDescriptor PRIMITIVE_TYPE = new EdmTypeDescriptor();
    public static final EdmTypeDescriptor UNTYPED = new EdmTypeDescriptor();
    public static final EdmTypeDescriptor DATA_VALUE = new EdmTypeDescriptor();
    public static final EdmTypeDescriptor COMPLEX_VALUE = new EdmTypeDescriptor();
    public static final EdmTypeDescriptor ENTITY_VALUE = new EdmTypeDescriptor();
    public static final EdmTypeDescriptor ENUM_VALUE = new EdmTypeDescriptor();

    static {
        PRIMITIVE_TYPE.name = "Edm.PrimitiveType";
        PRIMITIVE_TYPE.code = 40;
        UNTYPED.name = "Edm.Untyped";
        UNTYPED.code = 41;
        DATA_VALUE.name = "DataValue";
        DATA_VALUE.code = 42;
        COMPLEX_VALUE.name = "ComplexValue";
        COMPLEX_VALUE.code = 43;
        ENTITY_VALUE.name = "EntityValue";
        ENTITY_VALUE.code = 44;
        ENUM_VALUE.name = "EnumValue";
        ENUM_VALUE.code = 45;
    }
}
