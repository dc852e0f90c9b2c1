// Stand-in for ML Kit image labeling (com.google.mlkit:image-labeling), which no registry here serves.
package com.google.mlkit.vision.label

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions

/**
 * The labeler client. The on-device labeling model is not shipped here, so the stand-in recognises
 * nothing: every image gets an empty list of labels.
 */
object ImageLabeling {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun getClient(options: ImageLabelerOptions): ImageLabeler = object : ImageLabeler {
        override fun process(image: com.google.mlkit.vision.common.InputImage) = Tasks.forResult(emptyList<ImageLabel>())
        override fun close() {}
    }
}
