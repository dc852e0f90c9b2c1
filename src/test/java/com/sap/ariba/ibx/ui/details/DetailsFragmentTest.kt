package com.sap.ariba.ibx.ui.details

import android.content.Context
import android.content.RestrictionsManager
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.screen.ResultContentState
import com.sap.ariba.ibx.ProductDetailsDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.onboarding.OnboardingActivity
import com.sap.ariba.ibx.ui.MenuActivity
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import sections.ProductHeaderItem
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.details.gallery.ImageGalleryFragment

/** The product details screen, opened in the demo's menu through the graph's action, as the home's and the lists' rows open it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class DetailsFragmentTest {
    @Test
    fun aProductOpenedFromTheMenuShowsItsDetails() {
        // Frames run as the clock advances, so that the screens' endless progress animations end with each step.
        ShadowChoreographer.setPaused(true)
        val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
        shadowOf(app.getSystemService(Context.RESTRICTIONS_SERVICE) as RestrictionsManager).setApplicationRestrictions(Bundle())
        // The launcher's demo button opens the menu in demo mode.
        val launcher = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.demoButton)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = Robolectric.buildActivity(MenuActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val host = menu.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

        host.navController.navigate(ProductDetailsDirections(DetailsArguments("product023", "Lamp", "$", BigDecimal.ONE)))
        val details = { host.childFragmentManager.primaryNavigationFragment as DetailsFragment }
        // The demo catalog is read off the main thread.
        for (step in 1..50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (details().viewModel.screenState.value.state is ResultContentState) break
            Thread.sleep(20)
        }

        assertEquals(R.id.detailsFragment, host.navController.currentDestination?.id)
        // The screen's composition asked for the product, and its rows start with the product's header.
        val rows = ((details().viewModel.screenState.value.state as ResultContentState).data as DetailsUiData).items
        assertEquals(details().viewModel.product.value?.title, (rows.filterIsInstance<ProductHeaderItem>().single()).title)
    }

    @Test
    fun tappingTheProductsPictureOpensTheGalleryAtThatPicture() {
        val menu = demoMenu()
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments("product023", "Lamp", "$", BigDecimal.ONE)))
        // The picture pager, and the tappable page in it.
        fun page() = nodes(menu).firstOrNull { it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange) != null }
            ?.let { pager -> generateSequence(listOf(pager)) { level -> level.flatMap { it.children }.takeIf { it.isNotEmpty() } }.flatten() }
            ?.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        await(menu, "the product's picture") { page() != null }
        page()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)

        assertEquals(R.id.imageGalleryFragment, navController(menu).currentDestination?.id)
        val gallery = navHost(menu).childFragmentManager.primaryNavigationFragment as ImageGalleryFragment
        // The demo's products have one picture each.
        assertEquals("1 of 1", gallery.binding.toolbar.title.toString())
    }
}
