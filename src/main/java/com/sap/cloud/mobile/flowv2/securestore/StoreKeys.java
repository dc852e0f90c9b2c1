/*
 * Exposes one shared list of six string key names, built once when the class is loaded, in a fixed
 * order.
 */
package com.sap.cloud.mobile.flowv2.securestore;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StoreKeys {
    public static final List<String> keys = CollectionsKt.listOf(new String[]{"basic.user.name", "basic.password", "key.consent.usage", "key.consent.crash", "key.offline.init.key", "key.force.change.passcode.with.new.policy"});
}
