/*
 * Each time it is invoked, it opens the app's private SharedPreferences file, named after the
 * package name plus _preferences, through the service's context.
 */
package com.sap.cloud.mobile.foundation.theme

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesProvider(private val service: ThemeDownloadService) :
    () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        val _context = service.context
        return _context.getSharedPreferences(
            _context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
    }
}
