/*
 * Checks the last UI state of B360PersonaFetchViewModel for a session whose persona the test sets.
 * A supported persona yields true, an unsupported one false, and an error set before collection
 * turns the content into an error state.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.b360personafetch

import android.os.Looper
import app.auth.UserProfile
import app.screen.ErrorContentState
import app.screen.NoToolbarScreenUiData
import app.screen.ResultContentState
import com.sap.ariba.ibx.sarm.domain.data.Persona
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import persona.PersonaManager

/** The b360 persona step tells a supported session persona from an unsupported one; an error wins. */
@RunWith(RobolectricTestRunner::class)
class B360PersonaFetchViewModelTest {
    /**
     * Any error is set before collection starts. The Unconfined scope runs the collector at once
     * on launch, the looper is drained, and the scope is then cancelled because collect never
     * returns on its own. Only the last emitted state is checked.
     */
    private fun lastState(persona: Persona, error: Throwable? = null): NoToolbarScreenUiData {
        val session = UserProfile().apply { this.persona = persona }
        val vm = B360PersonaFetchViewModel(session, PersonaManager(Json), B360PersonaFetchModule())
        error?.let(vm::setError)
        val states = mutableListOf<NoToolbarScreenUiData>()
        val scope = CoroutineScope(Dispatchers.Unconfined)
        scope.launch { vm.uiState.collect { states += it } }
        shadowOf(Looper.getMainLooper()).idle()
        scope.cancel()
        return states.last()
    }

    @Test
    fun supportedPersonaIsReportedAndErrorsTakePriority() {
        // Requester counts as supported and UNSUPPORTED does not; the third case shows that an
        // Approver's outcome gives way to the error.
        assertEquals(ResultContentState(B360PersonaFetchUiData(true)), lastState(Persona.Requester).contentState)
        assertEquals(ResultContentState(B360PersonaFetchUiData(false)), lastState(Persona.UNSUPPORTED).contentState)
        assertTrue(lastState(Persona.Approver, IllegalStateException("offline")).contentState is ErrorContentState)
    }
}
