// Stand-in for ML Kit image labeling (com.google.mlkit:image-labeling), which no registry here serves.
package com.google.mlkit.vision.label

/** One thing recognised in an image: its text, how sure the model is (0 to 1), and its index. */
class ImageLabel(val text: String, val confidence: Float, val index: Int)
