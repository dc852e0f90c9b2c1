/*
 * Serves two unrelated roles. As a Function, apply puts the given camera on the shared
 * CameraProvider instance, calls Q6_2.a with the context and returns that instance. As a
 * SqliteOpenHelperFactory, create checks that the configuration has a database name and builds an
 * f_2 from the context, name and callback.
 */
package app.database

import android.content.Context

import androidx.camera.core.r_2
import androidx.sqlite.db.framework.f_2

import app.database2.SqliteOpenHelper
import app.database2.SqliteOpenHelperConfig
import app.database2.SqliteOpenHelperFactory

import com.google.android.gms.internal.mlkit_vision_barcode.Q6_2

import util.Function

class DatabaseOpenHelperFactory(private val context: Context) :
    Function, SqliteOpenHelperFactory {

    // hands the given camera to the shared provider instance and returns that instance
    override fun apply(input: Any?): Any? {
        // Any input that is not an r_2, including null, fails this cast with an exception.
        val camera = input as r_2
        val provider = CameraProvider.instance
        // The provider is shared, so each call replaces the camera set by any earlier call.
        provider.camera = camera
        Q6_2.a(context)
        return provider
    }

    override fun create(configuration: SqliteOpenHelperConfig): SqliteOpenHelper {
        val callback = configuration.callback
        val name = configuration.name
        // require throws IllegalArgumentException when the name is null or empty.
        require(!(name == null || name.isEmpty())) {
            "Must set a non-null database name to a configuration that uses the no backup directory."
        }

        return f_2(context, name, callback, true, true)
    }


}
