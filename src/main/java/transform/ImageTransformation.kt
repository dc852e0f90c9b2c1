package transform

import android.graphics.Bitmap
import coil.size.Size
import coil.transform.Transformation

/**
 * The transformation that label and table images loaded from a URL go through: the decoded
 * bitmap is handed on as Coil sized it.
 */
class ImageTransformation : Transformation {
    override val cacheKey: String = ImageTransformation::class.java.name

    override suspend fun transform(input: Bitmap, size: Size): Bitmap = input
}
