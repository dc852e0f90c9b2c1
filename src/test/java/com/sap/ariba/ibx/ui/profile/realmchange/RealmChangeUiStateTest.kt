package com.sap.ariba.ibx.ui.profile.realmchange

import app.screen.ErrorContentState
import app.screen.LoadingContentState
import app.screen.ResultContentState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Change site: an error wins, a change in progress or no answer yet shows loading, else the result. */
class RealmChangeUiStateTest {
    @Test
    fun errorThenLoadingThenResult() {
        assertTrue(uiStateFor(true, IllegalStateException("switch failed"), true) is ErrorContentState)
        assertTrue(uiStateFor(true, null, true) is LoadingContentState)
        assertTrue(uiStateFor(null, null, false) is LoadingContentState)
        val result = uiStateFor(false, null, false) as ResultContentState
        assertEquals(false, (result.data as RealmChangeState).enabled)
    }
}
