package appstore

import com.sap.cloud.mobile.foundation.securestore.SchemaCallback
import com.sap.cloud.mobile.foundation.securestore.SecureDatabase

/**
 * The schema of the flows' application store (kind 17, the only one its callers build): one table
 * app_users holding a row per user (user_type 1: retries left, passcode set time, usage store name,
 * passcode policy as config) and the app's own rows (user_type 0: app configuration, 2: multiple
 * user mode).
 */
class AppStore(val kind: Int) : SchemaCallback {
    override fun onCreate(database: SecureDatabase) {
        database.execSql(
            "CREATE TABLE IF NOT EXISTS app_users (id TEXT NOT NULL, retry_left INTEGER, pass_code_set_time INTEGER, " +
                "user_type INTEGER NOT NULL, usage_db_name TEXT, config TEXT)"
        )
    }

    override fun onUpgrade(database: SecureDatabase, oldVersion: Int) {
    }
}
