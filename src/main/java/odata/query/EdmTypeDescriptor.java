/*
 * Describes a data type by its name and numeric code, with optional base and item types. Every
 * code-range test reads the code through the overridable getCode, so a subclass that reports
 * another code changes those answers. The list tests check for a collection code first and only
 * then ask for the item type. getBaseType and getItemType throw UsageException instead of
 * returning null, and hasBaseType lets callers test first.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase;
import com.sap.cloud.mobile.kotlin.odata.core.UsageException;

import odata.support.StringUtils;

/**
 * The code sets the kind. 1 to 39 are primitive: 5 to 16 numeric, 24 to 31 geography, 32 to 39
 * geometry. 43 is complex, 44 entity, 45 enum (as in EdmTypes), 46 to 51 collection, 52 and 53
 * stream.
 */
public class EdmTypeDescriptor {

    /**
     * The type name.
     */
    public String name = "";

    /**
     * Kind code read by the range tests. UNKNOWN uses 0, and the codes 54 to 64, 70 and 71 set in
     * StreamTypes, PathTypes and PayloadElementTypes fall in none of the ranges either.
     */
    public int code;

    /**
     * The base type of an inherited type definition.
     */
    public EdmTypeDescriptor baseType;

    /**
     * The element type of a collection type.
     */
    public EdmTypeDescriptor itemType;

    public EdmTypeDescriptor() {
    }

    /**
     * Throws a UsageException whose message carries the getName result instead of returning null;
     * call hasBaseType first to avoid it.
     */
    public final EdmTypeDescriptor getBaseType() {
        if (this.baseType != null) {
            return this.baseType;
        }
        else {
            final String typeName = this.getName();
            final String message = StringUtils.concat("Type '", typeName, "' does not have a base type.");
            final ExceptionBase error = new UsageException();
            error.setMessage(message);
            throw error;
        }
    }

    /** Whether the type is a collection (isCollection). */
    public final boolean isList() {
        return isCollection();
    }

    /** The item type (getItemType), in the call form the online provider uses. */
    public final EdmTypeDescriptor itemType() {
        return getItemType();
    }

    /**
     * Throws a UsageException when itemType is null; the list tests below call it only after
     * isCollection has returned true.
     */
    public final EdmTypeDescriptor getItemType() {
        if (this.itemType != null) {
            return this.itemType;
        }
        else {
            final String typeName = this.getName();
            final String message = StringUtils.concat("Type '", typeName, "' does not have an item type.");
            final ExceptionBase error = new UsageException();
            error.setMessage(message);
            throw error;
        }
    }

    public String getName() {
        return this.name;
    }

    /**
     * Example: a code of 11 lies both in 1 to 39 and in the numeric 5 to 16, so isPrimitive and
     * isNumeric both return true for it.
     */
    public final boolean isPrimitive() {
        final int code0 = this.getCode();
        return code0 >= 1 && code0 <= 39;
    }

    public boolean hasBaseType() {
        return this.baseType != null;
    }

    public final boolean isEntityType() {
        final int code0 = this.getCode();
        return code0 == 44;
    }

    public final boolean isEnumType() {
        final int code0 = this.getCode();
        return code0 == 45;
    }

    public final boolean isComplex() {
        return this.getCode() == 43;
    }

    public final boolean isEntity() {
        return this.isEntityType();
    }

    public final boolean isEnum() {
        return this.isEnumType();
    }

    /**
     * The && short-circuit keeps getItemType from being called on non-collections, so they give
     * false instead of throwing; a collection code with no item type still throws UsageException.
     */
    public final boolean isComplexList() {
        return this.isCollection() && this.getItemType().isComplex();
    }

    public final boolean isEntityList() {
        return this.isCollection() && this.getItemType().isEntity();
    }

    public int getCode() {
        return this.code;
    }

    public final boolean isCollection() {
        final int code0 = this.getCode();
        return code0 >= 46 && code0 <= 51;
    }

    public final boolean isEnumCollection() {
        return this.isCollection() && this.getItemType().isEnumType();
    }

    /**
     * A type definition reports the code of its base type, so only SimpleType says true here.
     */
    public boolean isTypeDefinition() {
        return false;
    }

    public final boolean isTypeDefinitionCollection() {
        return this.isCollection() && this.getItemType().isTypeDefinition();
    }

    public final boolean isGeography() {
        final int code0 = this.getCode();
        return code0 >= 24 && code0 <= 31;
    }

    public final boolean isGeometry() {
        final int code0 = this.getCode();
        return code0 >= 32 && code0 <= 39;
    }

    public final boolean isNumeric() {
        final int code0 = this.getCode();
        return code0 >= 5 && code0 <= 16;
    }

    /**
     * Returns false here; only a subclass override can make a descriptor report itself as
     * structured.
     */
    public boolean isStructured() {
        return false;
    }

    /**
     * Only 52 and 53 count, so StreamTypes' DELTA_STREAM (54) and STREAM_LINK (55) give false.
     */
    public final boolean isStream() {
        final int code0 = this.getCode();
        return code0 == 52 || code0 == 53;
    }

    /**
     * Shared descriptor named unknown with code 0, so every code-range test on it returns false;
     * it also has no base or item type to return.
     */
    public static final EdmTypeDescriptor UNKNOWN;

    static {
        final EdmTypeDescriptor unknown = new EdmTypeDescriptor();
        unknown.name = "unknown";
        unknown.code = 0;
        UNKNOWN = unknown;
    }

    @Override
    public String toString() {
        return this.getName();
    }

}
