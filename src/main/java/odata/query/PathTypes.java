/*
 * Static descriptors for the nine path kinds, each with its own name and a code from 56 to 64.
 * None of these codes falls in any range that EdmTypeDescriptor's kind tests check, so each such
 * test returns false for them. Their base and item types are never set, so getBaseType and
 * getItemType throw UsageException.
 */
package odata.query;

public abstract class PathTypes {

    public static final EdmTypeDescriptor ANNOTATION_PATH;

    public static final EdmTypeDescriptor DYNAMIC_PATH;

    public static final EdmTypeDescriptor NAVIGATION_PATH;

    public static final EdmTypeDescriptor DATA_PATH;

    public static final EdmTypeDescriptor PATH_EXPRESSION;

    public static final EdmTypeDescriptor RESOURCE_PATH;

    public static final EdmTypeDescriptor PROPERTY_PATH;

    public static final EdmTypeDescriptor STRUCTURAL_PATH;

    public static final EdmTypeDescriptor TARGET_PATH;

    static {
        // The codes are assigned out of order, 58, 62, 60, 56, 57, 64, 61, 59 and 63, but cover 56
        // to 64 once each, so the code alone tells the nine descriptors apart.
        final EdmTypeDescriptor annotationPath = new EdmTypeDescriptor();
        annotationPath.name = "AnnotationPath";
        annotationPath.code = 58;
        ANNOTATION_PATH = annotationPath;
        final EdmTypeDescriptor dynamicPath = new EdmTypeDescriptor();
        dynamicPath.name = "DynamicPath";
        dynamicPath.code = 62;
        DYNAMIC_PATH = dynamicPath;
        final EdmTypeDescriptor navigationPath = new EdmTypeDescriptor();
        navigationPath.name = "NavigationPath";
        navigationPath.code = 60;
        NAVIGATION_PATH = navigationPath;
        final EdmTypeDescriptor dataPath = new EdmTypeDescriptor();
        dataPath.name = "DataPath";
        dataPath.code = 56;
        DATA_PATH = dataPath;
        final EdmTypeDescriptor pathExpression = new EdmTypeDescriptor();
        pathExpression.name = "PathExpression";
        pathExpression.code = 57;
        PATH_EXPRESSION = pathExpression;
        final EdmTypeDescriptor resourcePath = new EdmTypeDescriptor();
        resourcePath.name = "ResourcePath";
        resourcePath.code = 64;
        RESOURCE_PATH = resourcePath;
        final EdmTypeDescriptor propertyPath = new EdmTypeDescriptor();
        propertyPath.name = "PropertyPath";
        propertyPath.code = 61;
        PROPERTY_PATH = propertyPath;
        final EdmTypeDescriptor structuralPath = new EdmTypeDescriptor();
        structuralPath.name = "StructuralPath";
        structuralPath.code = 59;
        STRUCTURAL_PATH = structuralPath;
        final EdmTypeDescriptor targetPath = new EdmTypeDescriptor();
        targetPath.name = "TargetPath";
        targetPath.code = 63;
        TARGET_PATH = targetPath;
    }
}
