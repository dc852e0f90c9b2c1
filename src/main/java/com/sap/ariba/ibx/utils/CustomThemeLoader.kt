/*
 * Applies a custom color theme to the color mapper from two sources in turn: a theme fetched by
 * the SDK theme download service from the URL and key in the network data holder, then the local
 * theme file. Both sources go through updateColors, so the local file is applied second when both
 * exist. A failed download is logged and does not stop the local file from being applied. A URL
 * without a host ends the call before either source is used.
 */
package com.sap.ariba.ibx.utils

import app.action.CustomThemeConfigurationNotFound
import app.action.Logger2 as Logger
import android.net.Uri
import com.sap.cloud.mobile.fiori.theme.CustomColorMapper
import com.sap.cloud.mobile.foundation.mobileservices.Failure
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceResult
import com.sap.cloud.mobile.foundation.mobileservices.SuccessResult
import com.sap.cloud.mobile.foundation.mobileservices.SDKInitializer
import com.sap.cloud.mobile.foundation.theme.ThemeDownloadService
import logging.Logger3 as DebugLog
import network.NetworkDataHolder
import java.io.File
import java.io.FileInputStream

class CustomThemeLoader(
    private val customColorMapper: CustomColorMapper,
    private val themeFile: File,
    private val logger: Logger,
    private val networkDataHolder: NetworkDataHolder
) {
    /** [downloadCustomThemes] under the name the extra steps' start calls. */
    suspend fun loadTheme() = downloadCustomThemes()

    /**
     * Suspends while the download runs; its result is read only when SDKInitializer has the
     * download service registered and the call returns a non-null result.
     */
    suspend fun downloadCustomThemes() {
        val url = networkDataHolder.url
        val key = networkDataHolder.key
        val uri: Uri = Uri.parse(url)
        val host = uri.host
        // Without a host neither the remote nor the local theme is applied
        if (host == null) {
            return
        }
        SDKInitializer
            .getService(ThemeDownloadService::class)?.let { downloadService ->
                downloadService.i(url, key, false)?.let { result ->
                    when (result) {
                        is SuccessResult ->
                            result.a?.firstOrNull { it.contains("theme.json") }?.let {
                                // Only the first downloaded path containing theme.json is read,
                                // and use closes the stream after updateColors returns or throws.
                                val themeFileInputStream = FileInputStream(File(it))
                                themeFileInputStream.use { customColorMapper.updateColors(themeFileInputStream) }
                            }
                        is Failure -> {
                            DebugLog.log("Theme download failed: ${result.a} ${result.b}")
                            logger.log(CustomThemeConfigurationNotFound)
                        }
                        else -> {}
                    }
                }
            }
        // Runs whether or not the download succeeded; a missing path or a directory is skipped.
        if (themeFile.isFile) {
            val themeFileInputStream = FileInputStream(themeFile)
            themeFileInputStream.use { customColorMapper.updateColors(themeFileInputStream) }
        }
    }

}

/** The theme download (ThemeDownloadService.downloadTheme): the paths of the unzipped theme files, or the failure. */
@Suppress("UNCHECKED_CAST")
private suspend fun MobileService.i(serviceUrl: String, appName: String, useAuthentication: Boolean): ServiceResult<List<String>>? =
    (this as ThemeDownloadService).downloadTheme(serviceUrl, appName, useAuthentication) as ServiceResult<List<String>>?
