/*
 * Builds six shared type descriptors when the class loads. Three are plain List, Map and Set
 * descriptors with names and codes 46 to 48. The other three are kinds from CollectionTypes.of
 * with codes 49 to 51.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.CollectionTypes;

public abstract class DataTypes {
    public static final EdmTypeDescriptor LIST_KIND;
    public static final EdmTypeDescriptor LIST_TYPE;
    public static final EdmTypeDescriptor MAP_KIND;
    public static final EdmTypeDescriptor MAP_TYPE;
    public static final EdmTypeDescriptor SET_KIND;
    public static final EdmTypeDescriptor SET_TYPE;

    static {
        EdmTypeDescriptor edmTypeDescriptor = new EdmTypeDescriptor();
        edmTypeDescriptor.name = "List";
        edmTypeDescriptor.code = 46;
        LIST_TYPE = edmTypeDescriptor;
        EdmTypeDescriptor edmTypeDescriptor2 = new EdmTypeDescriptor();
        edmTypeDescriptor2.name = "Map";
        edmTypeDescriptor2.code = 47;
        MAP_TYPE = edmTypeDescriptor2;
        EdmTypeDescriptor edmTypeDescriptor3 = new EdmTypeDescriptor();
        edmTypeDescriptor3.name = "Set";
        edmTypeDescriptor3.code = 48;
        SET_TYPE = edmTypeDescriptor3;
        // These three read descriptors from EdmTypes, which loads that class first: data values
        // for the list kind, complex values for the map kind and entity values for the set kind.
        LIST_KIND = CollectionTypes.of(49, EdmTypes.DATA_VALUE);
        MAP_KIND = CollectionTypes.of(50, EdmTypes.COMPLEX_VALUE);
        SET_KIND = CollectionTypes.of(51, EdmTypes.ENTITY_VALUE);
    }
}
