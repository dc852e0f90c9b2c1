/*
 * Opens an SQLCipher-encrypted database with the given password and schema version. On creation or
 * version upgrade, it stores the raw database in the SecureDatabase and then hands that store to
 * its keyProvider's matching hook.
 */
package com.sap.cloud.mobile.foundation.securestore;

import android.content.Context;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteOpenHelper;

public final class SecureStoreOpenHelper extends SQLiteOpenHelper {

    public final SecureDatabase store;

    public SecureStoreOpenHelper(SecureDatabase store, Context context, String databaseName, String password, int schemaVersion, boolean allowMigration) {
        // use SQLCipher instead of regular Android db
        super(context,
              databaseName,
              password,
              null,
              schemaVersion,
              0,
              null,
              null,
              allowMigration);
        this.store = store;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Assigned before the hook runs so the hook can reach the database through the store;
        // onUpgrade keeps the same order.
        store.database = db;
        store.keyProvider.onCreate(store);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        store.database = db;
        store.keyProvider.onUpgrade(store, oldVersion);
    }
}
