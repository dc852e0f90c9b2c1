/*
 * Downloads, unpacks and tracks the app's theme from the mobile services theming endpoint.
 * downloadTheme splits the service URL into scheme, host and port and runs the download on the IO
 * dispatcher, with the client and request URL built by buildAuthClient and buildThemeUrl.
 * unzipTheme extracts filesDir/theme.zip into filesDir, checking each entry with checkEntryInside,
 * and then removes the archive. A "delta-token" kept in the lazily opened shared preferences is
 * added to the theme URL when present, and shutdown clears it together with the stored theme
 * files.
 */
package com.sap.cloud.mobile.foundation.theme

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import com.sap.cloud.mobile.foundation.R
import com.sap.cloud.mobile.foundation.common.SettingsParameters
import com.sap.cloud.mobile.foundation.common.ThemeDownloadUnzipFailedException
import com.sap.cloud.mobile.foundation.mobileservices.MobileService
import com.sap.cloud.mobile.foundation.mobileservices.ServiceErrorCode
import com.sap.cloud.mobile.foundation.networking.ApiKeyInterceptor
import com.sap.cloud.mobile.foundation.networking.AppHeadersInterceptor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URI
import java.util.zip.ZipException
import java.util.zip.ZipInputStream

/**
 *  * Theme service to download and store and retrieve the theme for the app.
 */
internal class ThemeDownloadService(internal val context: Context) : MobileService() {
    companion object {
        const val ZERO = 0;
    }
    /**
     * Opened on first use only. It holds the "delta-token" that buildThemeUrl reads and shutdown
     * removes.
     */
    internal val sharedPreferences: Lazy<SharedPreferences> = lazy { SharedPreferencesProvider(this)() }
    /**
     * Download the theme from the server on the IO dispatcher.
     */
    suspend fun downloadTheme(serviceUrl: String, appName: String, useAuthentication: Boolean): Any? {
        val serviceUri = Uri.parse(serviceUrl)
        val scheme = serviceUri.scheme ?: "https"
        val hostname = serviceUri.host ?: throw IllegalStateException("No host in service Url.")
        val returnPort: Int = if (serviceUri.port == -1)
            443
        else
            serviceUri.port

        // The result of downloadThemeBody is returned unchanged, and the blocking network and file
        // work runs off the caller's thread.
        return withContext(Dispatchers.IO) {
            downloadThemeBody(this@ThemeDownloadService, hostname, appName, scheme, returnPort, useAuthentication)
        }
    }

    @Throws(IOException::class)
    internal fun checkEntryInside(parentDir: File, entryFile: File) {
        // Canonical paths resolve ".." and symlinks before the comparison. The added separator
        // stops a sibling such as /files2/a from matching the parent /files. An entry "../x"
        // resolves outside, so it throws. An empty name resolves to the parent itself and throws
        // too.
        val childCanonicalPath = entryFile.canonicalPath
        val parentDirPath = parentDir.canonicalPath
        val parentPath = parentDirPath + File.separator
        if (!childCanonicalPath.startsWith(parentPath)) {
            throw ZipException(context.getString(R.string.error_zip_entry_outside, childCanonicalPath))
        }
    }

    /**
     * Builds the HTTP client that adds the app headers and the API key to each request.
     */
    internal fun buildAuthClient(service: ThemeDownloadService, parameters: SettingsParameters): OkHttpClient {
        // serviceName is used as the API key, and a null value throws before any client is built.
        val apiKey: String = service.serviceName
                ?: throw IllegalStateException("API key is not provided")
        val httpClientBuilder = OkHttpClient.Builder()
        // Interceptors run in the order they are added, so the app headers are applied before the
        // API key.
        httpClientBuilder.addInterceptor(AppHeadersInterceptor(parameters))
        httpClientBuilder.addInterceptor(ApiKeyInterceptor(apiKey))
        return httpClientBuilder.build()
    }

    /**
     * Function to unzip theme.zip
     * @returns list of files unzipped.
     */
    @Throws(ThemeDownloadUnzipFailedException::class)
    internal fun unzipTheme(service: ThemeDownloadService): ArrayList<String> {
        val unZipFiles = arrayListOf<String>()
        // If no archive exists, nothing is extracted and an empty list is returned.
        val themefile = File(service.context.filesDir, "theme.zip")
        if (themefile.exists()) {
            try {
                FileInputStream(themefile).use { fis ->
                    ZipInputStream(fis).use {
                        while (true) {
                            val entry = it.nextEntry ?: break
                            // Each entry's target is checked before it is opened, so a
                            // ZipException from the check stops extraction and lands in the catch
                            // below.
                            val fileOut = File(service.context.filesDir, entry.name)
                            service.checkEntryInside(service.context.filesDir, fileOut)
                            unZipFiles.add(fileOut.canonicalPath)
                            // Parent directories are not created here, so an entry whose folder
                            // does not exist yet fails to open. read() returns -1 at the end of
                            // the current entry, not of the whole archive.
                            FileOutputStream(fileOut).use { fos ->
                                var read = it.read()
                                while (read != -1) {
                                    fos.write(read)
                                    read = it.read()
                                }
                                it.closeEntry()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure deletes the archive and is rethrown with the localized prefix, the
                // original message and the unzip failure code. Files already extracted stay in
                // place.
                val errorDownloadThemeFile = File(service.context.filesDir, "theme.zip")
                if (errorDownloadThemeFile.exists()) {
                    errorDownloadThemeFile.delete()
                }
                val exception = ThemeDownloadUnzipFailedException(
                        "${service.context.getString(R.string.error_extracting_theme)} ${e.message}",
                        ServiceErrorCode.THEME_DOWNLOAD_SERVICE_UNZIP_FAILURE)
                throw exception
            }
        }
        // The archive is removed after a successful extraction, so calling again without a new
        // download returns an empty list.
        val deleteDownloadedZipFile = File(service.context.filesDir, "theme.zip")
        if (deleteDownloadedZipFile.exists()) {
            deleteDownloadedZipFile.delete()
        }
        return unZipFiles
    }

    /**
     * builds the url for the network api call
     */
    internal fun buildThemeUrl(service: ThemeDownloadService, parameters: SettingsParameters): String {
        val themeUri = StringBuilder("/mobileservices/theming/v1/runtime/themes/current")
        val uri = URI.create(parameters.backendUrl)
        val deltaToken = service.sharedPreferences.value.getString("delta-token", "")
        // The check is true when the token is null or empty, and then the plain URL is returned.
        // Otherwise the Uri builder encodes the token and appends it as the $deltatoken query
        // parameter.
        if (deltaToken?.isEmpty() != false) {
            return uri.resolve(themeUri.toString()).toString()
        }

        return Uri.parse(uri.resolve(themeUri.toString()).toString()).buildUpon().appendQueryParameter("\$deltatoken", deltaToken)
                .build().toString()
    }

    /**
     * Deletes theme.json and both logo files when they exist. Removing the delta token makes the
     * next buildThemeUrl request the full theme, and apply() writes that change asynchronously.
     */
    override fun shutdown() {
        val deleteThemeJsonfile = File(context.filesDir, "theme.json")
        if (deleteThemeJsonfile.exists()) {
            deleteThemeJsonfile.delete()
        }
        val deleteLightLogofile = File(context.filesDir, "CompanyLogo-light.jpg")
        if (deleteLightLogofile.exists()) {
            deleteLightLogofile.delete()
        }
        val deleteDarkLogofile = File(context.filesDir, "CompanyLogo-dark.jpg")
        if (deleteDarkLogofile.exists()) {
            deleteDarkLogofile.delete()
        }
        sharedPreferences.value.edit().remove("delta-token").apply()
    }
}
