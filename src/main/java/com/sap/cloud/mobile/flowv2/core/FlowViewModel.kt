/*
 * Activity-scoped state shared by the flow step fragments. stepEvents carries step completion and
 * interruptEvents carries interrupt messages. businessDataMap holds the flow's business data and
 * has a FlowViewModelHolder registered as its listener. The company logos are decoded from the
 * app's files directory once, on first read. When the view model is cleared, the business data is
 * emptied.
 */
package com.sap.cloud.mobile.flowv2.core

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.flow.FlowMessage
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import java.io.File
import org.slf4j.LoggerFactory

class FlowViewModel(application: Application) : AndroidViewModel(application) {
    val stepEvents = MutableLiveData<FlowDataStatus>()

    internal val interruptEvents = MutableLiveData<FlowMessage>()

    val businessDataMap = BusinessDataMap().apply {
        listeners.add(FlowViewModelHolder(this@FlowViewModel))
    }

    /**
     * Each bitmap is null when its file is missing or cannot be decoded; decoding runs on the
     * thread that first reads value.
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
        logger.info("flow view model onClear.")
        businessDataMap.data.clear()
    }

    companion object {
        val logger = LoggerFactory.getLogger(FlowViewModel::class.java)
    }
}
