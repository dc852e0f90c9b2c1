/*
 * Makes Glide fetch GlideUrl images as InputStreams through OkHttp, and is installed app-wide as
 * the app's Glide module.
 */
package com.sap.ariba.ibx.data.glide

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.Registry
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream
import okhttp3.OkHttpClient

class AribaGlideModule : AppGlideModule() {
    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // replace, unlike append, drops Glide's default URL loaders, so an OkHttpClient with
        // default settings serves these requests.
        registry.replace(
            GlideUrl::class.java, InputStream::class.java,
            OkHttpUrlLoader.Factory(OkHttpClient())
        )
    }
}
