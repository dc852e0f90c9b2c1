/*
 * Helpers for ML Kit input images: toInputImage wraps a bitmap image (format -1) or a format 35
 * image in a FlagServiceProxy, getByteCount reports a bitmap's allocated size, and
 * getRotationMatrix builds a transform that turns a frame about its centre.
 */
package app.vision;

import common.BooleanValue;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.google.mlkit.common.MlKitException;

import util.ParcelListReader;

public final class MlKitImageUtils {
    public static final common.ComponentDescriptor logger = new common.ComponentDescriptor("MLKitImageUtils", "", 0);
    public static final MlKitImageUtils instance = new MlKitImageUtils();

    public static wrapper.FlagServiceProxy toInputImage(image.InputImage inputImage) throws MlKitException {
        int format = inputImage.format;
        if (format != -1) {
            if (format == 17 || format == 842094169) {
                BooleanValue.checkNotNull(null);
                throw null;
            }
            if (format != 35) {
                // Any other format fails with error code 3, the same code runDetection uses for
                // images that are too small.
                throw new MlKitException(ParcelListReader.format(inputImage.format, "Unsupported image format: "), 3);
            }
            // Format 35 builds the proxy with a null argument instead of a bitmap.
            return new wrapper.FlagServiceProxy(null);
        }
        Bitmap bitmap = inputImage.bitmap;
        BooleanValue.checkNotNull(bitmap);
        return new wrapper.FlagServiceProxy(bitmap);
    }

    public static int getByteCount(image.InputImage inputImage) {
        int format = inputImage.format;
        if (format == -1) {
            Bitmap bitmap = inputImage.bitmap;
            BooleanValue.checkNotNull(bitmap);
            return bitmap.getAllocationByteCount();
        }
        if (format == 17 || format == 842094169) {
            BooleanValue.checkNotNull(null);
            throw null;
        }
        if (format == 35) {
            BooleanValue.checkNotNull(null);
            throw null;
        }
        // Formats without a branch above report 0 bytes.
        return 0;
    }

    // Rotation is given in quarter turns.
    public static Matrix getRotationMatrix(int width, int height, int rotation) {
        // Zero rotation returns null rather than an identity matrix, so callers must check for
        // null.
        if (rotation == 0) {
            return null;
        }
        Matrix matrix = new Matrix();
        // Moves the centre to the origin, rotates, then moves to the centre of an output whose
        // sides swap on odd turns; e.g. 640x480 with rotation 1 shifts by (-320,-240), turns 90
        // degrees and shifts by (240,320), filling a 480x640 frame.
        matrix.postTranslate(-width / 2.0f, -height / 2.0f);
        matrix.postRotate(rotation * 90);
        matrix.postTranslate((rotation % 2 != 0 ? height : width) / 2.0f, (rotation % 2 != 0 ? width : height) / 2.0f);
        return matrix;
    }
}
