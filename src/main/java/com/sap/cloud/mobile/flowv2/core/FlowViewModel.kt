package com.sap.cloud.mobile.flowv2.core

import Ya.d_2
import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.I_2
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import java.io.File

class FlowViewModel(application: Application) : androidx.lifecycle.a_2() {
    val stepEvents = I_2<FlowDataStatus>()

    internal val interruptEvents = I_2<d_2>()

    internal val businessData = BusinessDataMap().apply {
        // Registered before any value is stored, so no change is missed.
        listeners.add(FlowViewModelHolder(this@FlowViewModel))
    }

    /**
     * Decoded once, on first read of value; a missing or undecodable file leaves that side null.
     */
    internal val logos: Lazy<Pair<Bitmap?,Bitmap?>> = lazy {
        BitmapFactory.Options().also {
            it.inJustDecodeBounds=false
        }.let { options ->
            val appContext = application.applicationContext
            ThemeDownloadService(appContext)
            val companyLogo = File(appContext.filesDir, "CompanyLogo-light.jpg").takeIf { it.exists() }?.let {
                BitmapFactory.decodeFile(it.path, options)
            }
            val logoDark = File(appContext.filesDir, "CompanyLogo-dark.jpg").takeIf { it.exists() }?.let {
                BitmapFactory.decodeFile(it.path, options)
            }
            Pair(companyLogo, logoDark)
        }
    }

    override fun onCleared() {
        super.onCleared()
        logger.j("flow view model onClear.")
        // Drops all business data when the view model is cleared.
        businessData.data.clear()
    }

    companion object {
        val logger = qf.d_2.b(FlowViewModel::class.java)
    }
}
