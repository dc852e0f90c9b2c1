/*
 * Guards NavController calls so that a screen navigates only while resumed and at most once
 * between stops. Each accepted navigation takes the single permit of a semaphore, and only onStop
 * gives it back. After one navigation succeeds, every later request is refused and logged until
 * the lifecycle stops. The object registers itself as a lifecycle observer when created and
 * unregisters on destroy.
 */
package com.sap.ariba.ibx.navigation

import app.action.DevLog
import app.action.Logger
import androidx.annotation.IdRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.sap.ariba.ibx.RequisitionDetailNavigationAction
import java.util.concurrent.Semaphore

class SafeNavigator constructor(
    val navController: NavController,
    private val lifecycle: Lifecycle,
    private val logger: Logger
) : DefaultLifecycleObserver {
    private val navigationLock = Semaphore(1)

    init {
        lifecycle.addObserver(this)
    }

    fun navigate(@IdRes id: Int) {
        tryNavigate { navController -> navController.navigate(id) }
    }

    /** The same as [navigate] with a destination or action id (the product details' cart icon). */
    fun navigateTo(@IdRes id: Int) = navigate(id)

    /** The same as [navigate], for a destination chosen by a result (a spoken search). */
    fun navigateFromResult(destination: NavDirections) = navigate(destination)

    fun navigate(destination: NavDirections) {
        tryNavigate { navController -> navController.navigate(destination) }
    }

    fun navigateUp() {
        tryNavigate { navController -> navController.navigateUp() }
    }

    fun navigateFromDialog(destination: NavDirections) {
        // Only the lock is checked here, so this path can navigate while the lifecycle is below
        // RESUMED.
        if (navigationLock.tryAcquire()) {
            navController.navigate(destination)
        } else {
            logger.log(DevLog("Navigation is currently not allowed."))
        }
    }

    fun navigateToOtherTab(destination: NavDirections) {
        tryNavigate { navController -> navController.navigate(destination) }
    }

    /** The same as [navigateInsideOtherTab] (the requisition submitted screen's form). */
    fun navigate(navGraph: NavDirections, tabArguments: RequisitionDetailNavigationAction) = navigateInsideOtherTab(navGraph, tabArguments)

    fun navigateInsideOtherTab(navGraph: NavDirections, tabArguments: RequisitionDetailNavigationAction) {
        // Both navigations, the graph first and then the tab arguments, run under the one permit.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && navigationLock.tryAcquire()) {
            navController.navigate(navGraph)
            navController.navigate(tabArguments)
        } else {
            logger.log(DevLog("Navigation is currently not allowed."))
        }
    }

    fun tryNavigate(block: (NavController) -> Unit) {
        // The state check comes first, so a refusal for not being resumed leaves the permit free.
        // For example, a tap while paused takes nothing, but a second tap after a navigation finds
        // zero permits and is logged.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) && navigationLock.tryAcquire()) {
            block.invoke(navController)
        } else {
            logger.log(DevLog("Navigation is currently not allowed."))
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        // The check keeps the permit count from going above one when nothing was acquired since
        // the last stop.
        if (navigationLock.availablePermits() == 0) navigationLock.release()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }
}
