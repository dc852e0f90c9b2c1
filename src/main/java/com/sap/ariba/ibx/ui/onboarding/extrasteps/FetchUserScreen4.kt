/*
 * A suspending function value whose run moves the held NavHostController to the route
 * "schemaFetch", without using the CoroutineScope it receives.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope

internal class FetchUserScreen4(private val navController: NavHostController) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        navController.navigate("schemaFetch")
    }
}
