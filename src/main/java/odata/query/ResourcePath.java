/*
 * Names a resource by an optional entity key, data path and entity set. copy gives a new
 * ResourcePath with copies of the key and path and the same entity set. toString emits a JSON
 * object tagged "@type": "ResourcePath" that lists only the members that are set.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues;
import odata.support.StringUtils;
import odata.support.UntypedMap;

public final class ResourcePath extends DataValue {
    public EntityKey entityKey;
    public DataPath dataPath;
    public EntitySet entitySet;

    @Override
    public final DataValue copy() {
        EntityKey key = this.entityKey;
        DataPath pathCopy = null;
        EntityKey keyCopy = key == null ? null : key.copy();
        DataPath path = this.dataPath;
        DataValue copied;
        if (path == null) {
            copied = null;
        } else {
            copied = path.copy();
        }
        // DataValue.copy returns a DataValue, so the path's copy is checked back to DataPath, and
        // anything else throws a type-mismatch error.
        if (copied != null) {
            if (!(copied instanceof DataPath)) {
                throw StringUtils.typeMismatch(copied, "com.sap.cloud.mobile.kotlin.odata.DataPath");
            }
            pathCopy = (DataPath) copied;
        }
        EntitySet set = this.entitySet;
        ResourcePath result = new ResourcePath();
        result.entityKey = keyCopy;
        result.dataPath = pathCopy;
        // The entity set is passed on by reference, not copied.
        result.entitySet = set;
        return result;
    }

    @Override
    public final String toString() {
        JsonObjectBuilder json = new JsonObjectBuilder();
        UntypedMap map = json.buffer;
        // put takes the value first and the name second. The type tag is always written, then only
        // the non-null members.
        map.put(StringValues.of("ResourcePath"), "@type");
        DataPath path = this.dataPath;
        EntitySet set = this.entitySet;
        EntityKey key = this.entityKey;
        if (path != null) {
            map.put(path, "dataPath");
        }

        if (set != null) {
            map.put(set, "entitySet");
        }

        if (key != null) {
            map.put(key, "entityKey");
        }

        return json.toString();
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return PathTypes.RESOURCE_PATH;
    }
}
