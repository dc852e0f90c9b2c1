/*
 * Bundles the settings for opening a SQLite helper: context, database name, callback and two
 * storage flags.
 */
package app.database2

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as i

class SqliteOpenHelperConfig(
    val context: Context?,
    val name: String?,
    val callback: i,
    val noBackupDirectory: Boolean,
    val allowDataLoss: Boolean
)
