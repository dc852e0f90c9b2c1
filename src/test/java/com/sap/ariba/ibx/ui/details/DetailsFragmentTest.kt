package com.sap.ariba.ibx.ui.details

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.sap.ariba.ibx.ui.ar.ARFragment
import com.sap.ariba.ibx.ui.closeDemoMenus
import com.sap.ariba.ibx.ui.widget.AribaSnackbarView
import com.sap.ariba.ibx.ui.widget.MessageDialog
import org.robolectric.shadows.ShadowDialog
import org.junit.After
import app.screen.ResultContentState
import com.sap.ariba.ibx.ProductDetailsDirections
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import java.math.BigDecimal
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sections.ProductHeaderItem
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.awaitText
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.navHost
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.touch
import com.sap.ariba.ibx.ui.windows
import com.sap.ariba.ibx.ui.details.gallery.ImageGalleryFragment

/** The product details screen, opened in the demo's menu through the graph's action, as the home's and the lists' rows open it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class DetailsFragmentTest {
    @After
    fun tearDown() = closeDemoMenus()

    @Test
    fun aProductOpenedFromTheMenuShowsItsDetails() {
        val menu = demoMenu()
        val host = navHost(menu)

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
    @Config(shadows = [build.Start.InstalledArCore::class])
    fun theArActionShowsTheProductsModelAndItsPanelAddsTheProductToTheCart() {
        val menu = demoMenu()
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments("product023", "Lamp", "$", BigDecimal.ONE)))
        val host = navHost(menu)
        await(menu, "the product") { details(menu)?.viewModel?.screenState?.value?.state is ResultContentState }
        val product = details(menu)!!.viewModel.product.value!!
        // On a device with ARCore installed the overflow's AR entry asks for the camera, and the grant opens the AR screen.
        openOverflow(menu)
        choose(menu, R.string.view_in_ar)
        val request = shadowOf(menu).nextStartedActivityForResult
        assertEquals(listOf(android.Manifest.permission.CAMERA), request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.toList())
        shadowOf(menu.application).grantPermissions(android.Manifest.permission.CAMERA)
        shadowOf(menu).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, arrayOf(android.Manifest.permission.CAMERA))
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, intArrayOf(PackageManager.PERMISSION_GRANTED)))
        settle(menu)

        val ar = host.childFragmentManager.primaryNavigationFragment as ARFragment
        // The demo catalog's model reaches the scene.
        await(menu, "the model") { ar.binding.arSceneView.modelSource == "models/lenovo_no_glass.glb" }
        // The panel's first button adds the product to the cart and says so.
        val buttons = nodes(ar.binding.arComposeView).filter { it.config.getOrNull(SemanticsActions.OnClick) != null }
        buttons[buttons.size - 3].config[SemanticsActions.OnClick].action!!.invoke()
        fun shown(view: View): List<AribaSnackbarView> = when (view) {
            is AribaSnackbarView -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else -> emptyList()
        }
        await(menu, "the message") { shown(ar.binding.root).isNotEmpty() }
        assertEquals(menu.getString(product.createAddedSuccessMessage().messageResId),
            shown(ar.binding.root).single().findViewById<TextView>(R.id.snackbarText)?.text.toString())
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
        // The page stands at the details' picture height, and a finger's touch at its centre opens the gallery.
        assertEquals(menu.resources.getDimensionPixelSize(R.dimen.details_no_image_height), page()!!.size.height)
        touch(menu, page()!!)

        assertEquals(R.id.imageGalleryFragment, navController(menu).currentDestination?.id)
        val gallery = navHost(menu).childFragmentManager.primaryNavigationFragment as ImageGalleryFragment
        // The demo's products have one picture each.
        assertEquals("1 of 1", gallery.binding.toolbar.title.toString())
    }

    @Test
    fun theToolbarsMenuOffersTheFavouriteAndTheArView() {
        val menu = demoMenu()
        // The JVM has no store to install ARCore from: its install service can't be bound, as on a device without one.
        shadowOf(menu.application).declareActionUnbindable("com.google.android.play.core.install.BIND_INSTALL_SERVICE")
        navController(menu).navigate(ProductDetailsDirections(DetailsArguments("product023", "Lamp", "$", BigDecimal.ONE)))
        await(menu, "the product") { details(menu)?.viewModel?.screenState?.value?.state is ResultContentState }
        openOverflow(menu)
        await(menu, "the AR entry") { entry(menu, R.string.view_in_ar) != null }
        choose(menu, R.string.add_to_favorites)
        await(menu, "the favourite") { details(menu)!!.viewModel.isFavourite.value }
        awaitText(menu, menu.getString(R.string.added_to_favorites_message))
        openOverflow(menu)
        await(menu, "the favourite's entry") { entry(menu, R.string.remove_from_favorites) != null }
        choose(menu, R.string.view_in_ar)
        // The AR entry asks ARCore whether the device can show the model first; here it can't tell, and says so.
        await(menu, "the AR check's answer") { ShadowDialog.getLatestDialog() is MessageDialog }
        assertEquals(menu.getString(R.string.checking_system_compatibility),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.body)?.text.toString())
    }

    private fun details(menu: MenuActivity) = navHost(menu).childFragmentManager.primaryNavigationFragment as? DetailsFragment

    /** The entry of the toolbar's overflow menu (a popup window) that reads [label]. */
    private fun entry(menu: MenuActivity, label: Int) = windows().flatMap { nodes(it) }
        .lastOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == menu.getString(label) } }

    /** The toolbar's overflow button, the one button without a text or a description, pressed. */
    private fun openOverflow(menu: MenuActivity) {
        fun overflow() = nodes(details(menu)!!.requireView()).firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && SemanticsProperties.Role in node.config &&
                (listOf(node) + node.children).none { SemanticsProperties.Text in it.config || SemanticsProperties.ContentDescription in it.config }
        }
        await(menu, "the overflow button") { overflow() != null }
        overflow()!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
    }

    private fun choose(menu: MenuActivity, label: Int) {
        await(menu, menu.getString(label)) { entry(menu, label) != null }
        var node = entry(menu, label)!!
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle(menu)
    }
}
