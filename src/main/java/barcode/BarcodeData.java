/*
 * Exposes one barcode's display text, corner points, bounding box, and integer format and
 * value-type codes.
 */
package barcode;

import android.graphics.Point;
import android.graphics.Rect;

public interface BarcodeData {
    String getDisplayValue();

    Point[] getCornerPoints();

    Rect getBoundingBox();

    int getFormat();

    int getValueType();
}
