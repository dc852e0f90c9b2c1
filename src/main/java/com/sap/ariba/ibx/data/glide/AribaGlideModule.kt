package com.sap.ariba.ibx.data.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.e_2
import com.google.android.gms.internal.mlkit_vision_barcode.Z5_2
import glideokhttp.OkHttpLoaderFactory
import okhttp3.OkHttpClient

class AribaGlideModule : Z5_2() {
    /**
     * Each call builds its own OkHttpClient, so its connection pool and cache are not shared with
     * any other client.
     */
    override fun c(context: Context, glide: Glide, builder: e_2) {
        builder.j(
            OkHttpLoaderFactory(OkHttpClient())
        )
    }
}
