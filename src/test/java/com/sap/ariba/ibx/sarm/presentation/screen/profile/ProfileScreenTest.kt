/*
 * Renders the profile screen and its feedback and privacy-statement pages in a Robolectric
 * activity. The first test fills a ViewModelStore with both profile view models built on a sample
 * session. It then provides that store as the view-model owner to the profile and feedback
 * destinations, so the screens get these instances. It checks the header texts, that Sign Out runs
 * the caller's lambda once, that Settings navigates, and which page the feedback web view loads.
 * The second test runs under a Vietnamese locale and checks which statement page the web view
 * loads.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.Name
import app.auth.UserProfile
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The profile screen: the signed-in user over the menu rows; a row opens its screen and sign-out runs the caller's action. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    @Test
    fun showsTheUserAndOpensSettingsAndFeedbackOrSignsOut() {
        val session = UserProfile().apply { name = Name.SAMPLE; email = "jane@company.example"; persona = Persona.Requester }
        val engager = ScreenTestSupport.engager()
        val store = ViewModelStore()
        // The factory builds ProfileViewModel for that class and ProfileHeaderViewModel for any
        // other request. The two lookups in let create both now and keep them in the store, where
        // later lookups by the same class find them.
        ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (if (modelClass == ProfileViewModel::class.java) ProfileViewModel(session, ScreenTestSupport.logger, engager, false)
                else ProfileHeaderViewModel(false, session)) as T
        }).let { it[ProfileViewModel::class.java]; it[ProfileHeaderViewModel::class.java] }
        val owner = object : ViewModelStoreOwner { override val viewModelStore = store }
        // Counts calls of the sign-out lambda, so a second call would show.
        var signedOut = 0

        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "profile") {
                composable("profile") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) {
                        // The trailing lambda is the sign-out action the screen runs.
                        ProfileScreen(navController) { signedOut++ }
                    }
                }
                // A placeholder destination: only the route is checked.
                composable("settings") { Text("settings") }
                composable("feedback") {
                    CompositionLocalProvider(LocalViewModelStoreOwner provides owner) { FeedbackScreen(navController) }
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        val shown = ScreenTestSupport.shownTexts(activity)
        // The header: the name and email beside the initials avatar.
        assertTrue(shown.toString(), "Jane Brown" in shown)
        assertTrue(shown.toString(), "jane@company.example" in shown)
        assertTrue(shown.toString(), "Sign Out" in shown)

        // One tap runs the sign-out action once and leaves the profile route in place, so the next
        // tap still finds Settings.
        ScreenTestSupport.tap(activity, "Sign Out")
        assertEquals(1, signedOut)
        ScreenTestSupport.tap(activity, "Settings")
        assertEquals("settings", navController.currentDestination?.route)
        // The feedback page is told that the user (outside the demo) is of the company's domain.
        navController.popBackStack()
        // Settling lets the back navigation recompose the profile before Feedback is looked for.
        ScreenTestSupport.settle(activity)
        ScreenTestSupport.tap(activity, "Feedback")
        // The wait ends once the profile has left the screen, so the web view found next belongs
        // to the feedback page.
        ScreenTestSupport.awaitUntil(activity) { "Sign Out" !in ScreenTestSupport.shownTexts(activity) }
        assertEquals("file:///android_asset/SARM_Feedback.html?user=1", shadowOf(ScreenTestSupport.webView(activity)).lastLoadedUrl)
    }

    /** The privacy statement follows the reader's language: Vietnamese readers get their own. */
    @Test
    @Config(qualifiers = "vi")
    fun aVietnameseReaderGetsTheVietnameseStatement() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            val navController = rememberNavController()
            NavHost(navController, startDestination = "statement") { composable("statement") { DataPrivacyStatementScreen(navController) } }
        }
        // Settling runs the composition, so the statement screen has loaded its page into the web
        // view before the web view is read.
        ScreenTestSupport.settle(activity)
        assertEquals(
            "file:///android_asset/SARM_DataPrivacyStatement_Vietnam.html",
            shadowOf(ScreenTestSupport.webView(activity)).lastLoadedUrl,
        )
    }
}
