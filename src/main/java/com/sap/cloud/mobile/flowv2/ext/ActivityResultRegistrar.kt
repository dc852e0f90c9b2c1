/*
 * Registers the flow activity contract under a fixed key once the observed lifecycle owner is
 * created. This registration runs before that owner starts, which the registry requires for
 * registrations tied to a lifecycle owner.
 */
package com.sap.cloud.mobile.flowv2.ext

import androidx.activity.result.ActivityResultRegistry
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.slf4j.LoggerFactory

/**
 * Registers the [FlowActivityContract] with the registry when the lifecycle owner is created.
 */
class ActivityResultRegistrar(private val registry: ActivityResultRegistry, val contract: FlowActivityContract) :
    DefaultLifecycleObserver {

    /**
     * {@inheritDoc}
     */
    override fun onCreate(owner: LifecycleOwner) {
        // The empty callback does nothing with a returned result.
        registry.register(ALR_KEY, owner, contract) { }
    }

    companion object {
        private const val ALR_KEY = "flow.activity.result.key"
        private val log = LoggerFactory.getLogger(ActivityResultRegistrar::class.java)
    }

}
