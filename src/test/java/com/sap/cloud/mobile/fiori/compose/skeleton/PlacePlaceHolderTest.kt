/*
 * Checks that PlacePlaceHolder renders its placeholder lambda while the skeleton loading state
 * provided through LocalSkeletonLoading is true, and its content lambda otherwise. textsWhile sets
 * the flag before composing, so each case gets its own composition rather than a toggle.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.texts
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlacePlaceHolderTest {
    private fun textsWhile(isLoading: Boolean): List<String> {
        val loading = SkeletonLoadingState()
        // The flag is written before composition, so the first frame already sees the wanted
        // value.
        loading.loadingState.value = isLoading
        return composeInActivity {
            CompositionLocalProvider(LocalSkeletonLoading provides loading) {
                PlacePlaceHolder({ Text("Loading row") }) { Text("Requisition PR1234") }
            }
        }.texts()
    }

    @Test
    fun showsThePlaceholderWhileLoadingAndTheContentOtherwise() {
        // Each case yields exactly one text, so only one of the two lambdas is shown at a time.
        assertEquals(listOf("Loading row"), textsWhile(isLoading = true))
        assertEquals(listOf("Requisition PR1234"), textsWhile(isLoading = false))
    }
}
