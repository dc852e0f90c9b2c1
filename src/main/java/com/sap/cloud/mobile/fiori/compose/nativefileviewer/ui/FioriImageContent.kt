package com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.exifinterface.media.ExifInterface
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Shows the image in [file], fitted in the viewer: decoded off the main thread, sampled down to at most
 * [MaxImageDimension] and turned upright as its EXIF orientation says.
 */
@Composable
internal fun FioriImageContent(file: File) {
    val bitmap = remember(file) { mutableStateOf<Bitmap?>(null) }
    val scope = rememberCoroutineScope()
    val maxDimension = MaxImageDimension.current
    LaunchedEffect(file) {
        withContext(Dispatchers.IO) {
            val rotation = runCatching { ExifInterface(file).rotationDegrees }.getOrDefault(0)
            ImageLoadRunnable(file, maxDimension, rotation, scope, bitmap).run()
        }
    }
    bitmap.value?.let {
        Image(it.asImageBitmap(), contentDescription = file.name, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Fit)
    }
}

/** Hands the decoded (and turned) bitmap to the viewer. */
internal fun loadHighResBitmap(workingBitmap: Ref.ObjectRef<Bitmap?>, resultState: MutableState<Bitmap?>) {
    resultState.value = workingBitmap.element
}
