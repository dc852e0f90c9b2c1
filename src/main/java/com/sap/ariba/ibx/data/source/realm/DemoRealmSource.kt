/*
 * Supplies fixed demo realm data without any service call. The current realm is Site2 out of six
 * listed sites. Switching and clearing succeed without changing anything, so getRealmInfo keeps
 * reporting Site2 after any switch.
 */
package com.sap.ariba.ibx.data.source.realm

import com.sap.ariba.ibx.data.dto.realm.RealmInfo

class DemoRealmSource : RealmSource {
    override suspend fun clearRealm(): Result<Unit> = Result.success(Unit)

    /**
     * Any throwable raised while building the value is returned as a failure instead of being
     * thrown.
     */
    override suspend fun getRealmInfo(): Result<RealmInfo> =
        try {
            Result.success(
                RealmInfo(
                    "ExampleShopDemo-Site2",
                    "Demo organization",
                    listOf(
                        "ExampleShopDemo-Site1",
                        "ExampleShopDemo-Site2",
                        "ExampleShopDemo-Site3",
                        "ExampleShopDemo-Site4",
                        "ExampleShopDemo-Site5",
                        "ExampleShopDemo-Site6"
                    ),
                    false,
                    false,
                    "",
                    false
                )
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }

    override suspend fun switchRealmTo(realmName: String): Result<Unit> = Result.success(Unit)

    /**
     * Echoes the requested name back with an empty child list, so any name, even an empty one,
     * gives a successful result.
     */
    override suspend fun getChildRealm(realmName: String): Result<RealmInfo> {
        return try {
            Result.success(
                RealmInfo(
                    realmName,
                    "Demo organization",
                    emptyList<String>(),
                    false,
                    false,
                    "",
                    false
                )
            )
        } catch (t: Throwable) {
            Result.failure(t)
        }
    }


}
