// Stand-in for the frame a Mobile Vision frame builder fills (the library keeps its fields private): an image as a
// bitmap, or as NV21 data with its dimensions; build() makes the library's Frame of it.
package vision;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;

import com.google.android.gms.vision.Frame;

import java.nio.ByteBuffer;

public class FrameHolder {
    public Bitmap bitmap;
    public final FrameDimensions dimensions = new FrameDimensions();
    public ByteBuffer byteBuffer;

    public Frame build() {
        Frame.Builder builder = new Frame.Builder();
        if (bitmap != null) {
            builder.setBitmap(bitmap);
        } else {
            builder.setImageData(byteBuffer, dimensions.width, dimensions.height, ImageFormat.NV21);
        }
        return builder.build();
    }
}
