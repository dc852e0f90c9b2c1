// Stand-in for ML Kit image labeling (com.google.mlkit:image-labeling), which no registry here serves.
package com.google.mlkit.vision.label.defaults

/** Options of the default labeling model: the least confidence a label needs to be reported. */
class ImageLabelerOptions private constructor(val confidenceThreshold: Float) {
    companion object {
        @JvmField
        val DEFAULT_OPTIONS = ImageLabelerOptions(0.5f)
    }
}
