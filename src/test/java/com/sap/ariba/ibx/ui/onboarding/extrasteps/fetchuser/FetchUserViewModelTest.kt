/*
 * Builds a FetchUserViewModel over a stub UserSource that answers with a fixed Result, runs its
 * fetch, and checks three outcomes: the UI state, the persona written into the shared session, and
 * the actions logged. The fetch helper wires the use case and view model on Dispatchers.Unconfined
 * and starts a collector on uiState. It then calls checkAndFetchUser and drains the main looper
 * before reading the state. Because session and logged are fields, every fetch call in one test
 * writes into the same session and log.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser

import android.os.Looper
import app.action.HasAdHocItemUserGroup
import app.action.Logger
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.PersonaResolver
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.ErrorContentState
import app.screen.ResultContentState
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.dto.user.UserGroup
import com.sap.ariba.ibx.data.source.user.UserSource
import com.sap.ariba.ibx.domain.usecase.FetchUserUseCase
import com.sap.ariba.ibx.user.Persona
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The post-sign-in user fetch: the fetched user's groups decide the persona and whether sign-in may go on. */
@RunWith(RobolectricTestRunner::class)
class FetchUserViewModelTest {
    /**
     * Each fetch call replaces the persona here, so a check on it only sees the latest fetch.
     */
    private val session = UserSessionState()
    /**
     * Grows across every fetch call in a test, since no call clears it.
     */
    private val logged = mutableListOf<NamedAction>()

    /**
     * Returns the view model's uiState value once all work queued on the main looper has run.
     */
    private fun fetch(result: Result<Any?>): Any? {
        // The stub hands back the same Result on every call, either a user or a failure.
        val users = object : UserSource { override suspend fun getUser() = result }
        // Errors are swallowed here, so a failed fetch shows only through the UI state.
        val errors = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        val useCase = FetchUserUseCase(users, object : Logger { override fun log(action: NamedAction) {} }, errors,
            UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined))
        // Logger2 records each action into logged; the Logger given to the use case above discards
        // everything.
        val vm = FetchUserViewModel(PersonaResolver(true), session, useCase, object : Logger2 { override fun log(action: NamedAction) { logged += action } })
        val scope = CoroutineScope(Dispatchers.Unconfined)
        // Collection starts before the fetch, so uiState has a subscriber while the fetch runs.
        scope.launch { vm.uiState.collect {} }
        vm.checkAndFetchUser()
        // Runs the tasks posted to the main looper so the fetch's state updates land before the
        // value is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The collector's scope is cancelled only after the value is taken.
        return vm.uiState.value.also { scope.cancel() }
    }

    @Test
    fun aShoppingApproverSignsInWithBothRolesAUserWithoutGroupsMayNotAndAFailureIsAnError() {
        // The demo user, given the shopping, purchasing and approver groups.
        val user = UserFactory.createDemoUser().copy(userGroups = listOf(UserGroup.MOBILE_SHOPPING, UserGroup.PURCHASING_USER, UserGroup.APPROVER))
        assertEquals(ResultContentState(FetchUserUiData(true)), fetch(Result.success(user)))
        assertEquals(Persona.BUYER_AND_APPROVER, session.persona)
        assertEquals(setOf(HasAdHocItemUserGroup), logged.toSet())

        // The demo user as created yields false and Persona.NONE.
        assertEquals(ResultContentState(FetchUserUiData(false)), fetch(Result.success(UserFactory.createDemoUser())))
        assertEquals(Persona.NONE, session.persona)
        // A failed Result from the source ends in an ErrorContentState rather than a result.
        assertTrue(fetch(Result.failure(IOException("offline"))) is ErrorContentState)
    }
}
