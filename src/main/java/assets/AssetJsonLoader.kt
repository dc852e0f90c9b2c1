package assets

import android.content.Context

/** Reads the bundled JSON files of the demo mode from the app's assets. */
object AssetJsonLoader {
    /** The whole text of the asset [name], read as UTF-8. */
    @JvmStatic
    fun readAsset(context: Context, name: String): String =
        context.assets.open(name).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
