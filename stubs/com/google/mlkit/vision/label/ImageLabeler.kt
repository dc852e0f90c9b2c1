// Stand-in for ML Kit image labeling (com.google.mlkit:image-labeling), which no registry here serves.
package com.google.mlkit.vision.label

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

/** Labels what an image shows. */
interface ImageLabeler : Closeable {
    fun process(image: InputImage): Task<List<ImageLabel>>
}
