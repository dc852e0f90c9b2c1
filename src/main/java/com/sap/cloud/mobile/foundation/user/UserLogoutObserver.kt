/*
 * Registers the logout contract with an ActivityResultRegistry under a fixed key when the owner is
 * created; the result callback is empty and the returned launcher is discarded.
 */
package com.sap.cloud.mobile.foundation.user

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Implementation of the DefaultLifecycleObserver for logout
 */
internal class UserLogoutObserver(
    private val registry: ActivityResultRegistry,
    val contract: UserLogoutContract
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        registry.register(UserLogoutContract.REGISTRY_KEY, owner, contract) { }
    }

}
