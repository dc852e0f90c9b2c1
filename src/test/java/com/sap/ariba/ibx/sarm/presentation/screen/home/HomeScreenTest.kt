package com.sap.ariba.ibx.sarm.presentation.screen.home

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.Name
import app.auth.UserProfile
import app.engagement.AlchemerEngager
import com.sap.ariba.ibx.global.settings.AppSetting
import com.sap.ariba.ibx.sarm.di.startSarmKoin
import com.sap.ariba.ibx.sarm.domain.data.Persona
import com.sap.ariba.ibx.sarm.presentation.screen.ScreenTestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home screen: the shared requested items in their carousel; "view all" opens the requests tab. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun showsTheRequestedItemsAndOpensThemAll() {
        val repository = ScreenTestSupport.demoRepository()
        val session = UserProfile().apply { name = Name.SAMPLE; email = ""; persona = Persona.Requester }
        startSarmKoin(session, ScreenTestSupport.logger, repository)
        val viewModel = GlobalContext.get().get<HomeViewModel>()
        val shared = ScreenTestSupport.sharedRequestedItems(repository)
        val engager = AlchemerEngager(alchemerOptOut = true, isDemoMode = true, logger = ScreenTestSupport.logger)

        lateinit var navController: NavHostController
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "home") {
                composable("home") {
                    HomeScreen(navController, engager, AppSetting(), rememberLazyListState(), {}, shared, viewModel, false)
                }
                composable("requestsSubGraph") { Text("requests") }
            }
        }

        // The screen asks for the shared first page itself: four requested items in the demo data.
        ScreenTestSupport.awaitUntil(activity, { ScreenTestSupport.shownTexts(activity).toString() }) {
            ScreenTestSupport.shownTexts(activity)
                .containsAll(listOf("My Requested Items", "WH-1000XM4 wireless noise cancelling headphone", "View All (4)"))
        }

        ScreenTestSupport.tap(activity, "View All (4)")
        assertEquals("requestsSubGraph", navController.currentDestination?.route)
    }
}
