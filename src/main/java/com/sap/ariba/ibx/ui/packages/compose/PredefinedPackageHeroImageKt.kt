/*
 * Composable that shows a package header image in a box 40 percent of the screen height tall,
 * filled with a theme color. The box hosts an XML layout through AndroidView. Its header ImageView
 * is centered, and the image url is handed to ListRowViews.loadImage only when one is given.
 */
package com.sap.ariba.ibx.ui.packages.compose

import android.view.LayoutInflater
import android.widget.ImageView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.internal.mlkit_vision_barcode.ListRowViews
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.theme.j

@Composable
fun PredefinedPackageHeroImage(imageUrl: String?) {

    // screenHeightDp is in dp, so an 800 dp tall screen gives 320.0. The value is a Double, and
    // .dp below turns it into the box height.
    val screenHeight = LocalConfiguration.current.screenHeightDp * 0.4

    val lavenderColor = j.c(currentComposer).A0

    Box(modifier = Modifier
        .fillMaxWidth()
        .height(screenHeight.dp)
        .background(color = lavenderColor , shape = RectangleShape)) {

        AndroidView(
            factory = { context ->
                LayoutInflater.from(context).inflate(R.layout.item_predefined_package_header, null, false).apply {
                    // The !! throws if the inflated layout has no header_image view. CENTER shows
                    // the image at its own size, without scaling it to the view.
                    val heroImage = findViewById<ImageView>(R.id.header_image)!!.apply {
                        scaleType = ImageView.ScaleType.CENTER
                    }
                    // With a null url no load is started, so the ImageView keeps whatever the
                    // layout gives it.
                    imageUrl?.let { url ->
                        ListRowViews.loadImage(heroImage, url, R.drawable.ic_package_4_large_display)
                    }
                }
            },
            modifier = Modifier.fillMaxSize()
        )
    }
}
