/*
 * Renders a circular progress indicator for a given state and checks what accessibility announces.
 * descriptionsOf composes it and asserts that "Uploading" shows among the texts. It then gathers
 * every ContentDescription from the merged semantics tree. The one test expects the default state
 * to announce zero percent.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriProgressIndicatorTest {
    private fun descriptionsOf(state: FioriProgressIndicatorState): List<String> {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriCircularProgressIndicator(state, Modifier, contentDescription = "Uploading")
            }
        }
        // The texts list is passed as the failure message, so a failing run shows what was
        // actually rendered.
        assertTrue(activity.texts().toString(), "Uploading" in activity.texts())
        // Merged nodes fold child descriptions into their parent; ContentDescription is a list, so
        // flatMap joins them, and orEmpty skips nodes without one.
        return activity.semanticsNodes(merged = true)
            .flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
    }

    @Test
    fun determinateIndicatorShowsItsMessageAndSaysItsPercentage() {
        val descriptions = descriptionsOf(FioriProgressIndicatorState(FioriProgressIndicatorState.ProgressState.STATE_DEFAULT))
        // The expected string has two spaces between "0" and "percent", and membership is exact,
        // so that spacing has to match.
        assertTrue(descriptions.toString(), "0  percent complete" in descriptions)
    }
}
