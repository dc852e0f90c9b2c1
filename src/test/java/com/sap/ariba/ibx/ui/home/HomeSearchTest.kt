/*
 * Drives the home search bar in the demo menu through its voice and photo icons, with
 * Robolectric's shadows standing in for the speech recogniser and the camera. tapIcon finds the
 * Compose semantics node by content description, climbs to the nearest clickable ancestor, invokes
 * its click and settles the menu. dialog reads the latest shown dialog as a MessageDialog. Each
 * test answers the started activity-for-result intent with receiveResult and checks what follows.
 * For voice, the app navigates to the search results. For a photo, a nothing-recognised dialog
 * appears, and its negative button asks for the camera again. closeDemoMenus runs after each test.
 */
package com.sap.ariba.ibx.ui.home

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.speech.RecognizerIntent
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.IntentCompat
import androidx.test.core.app.ApplicationProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.await
import com.sap.ariba.ibx.ui.demoMenu
import com.sap.ariba.ibx.ui.navController
import com.sap.ariba.ibx.ui.nodes
import com.sap.ariba.ibx.ui.settle
import com.sap.ariba.ibx.ui.widget.MessageDialog
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import com.sap.ariba.ibx.ui.closeDemoMenus
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The home's search bar in the demo's menu: searching by voice and by photo. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class HomeSearchTest {
    @After
    fun tearDown() = closeDemoMenus()

    private val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()

    /** Taps the search bar's icon described by [description]. */
    private fun tapIcon(menu: MenuActivity, description: Int) {
        val label = app.getString(description)
        // Waits until a node whose content descriptions include the label exists, since the
        // Compose search bar may not be composed yet.
        await(menu, "the $label icon") { nodes(menu).any { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
        var node = nodes(menu).first { label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        // The described node may be an icon without its own click action, so the loop climbs to
        // the nearest clickable ancestor. It fails at the root if none has one.
        while (node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent!!
        node.config[SemanticsActions.OnClick].action!!.invoke()
        // settle lets the click's effects run before the caller looks at dialogs or started
        // activities.
        settle(menu)
    }

    private fun dialog() = ShadowDialog.getLatestDialog() as MessageDialog

    @Test
    fun aSpokenQueryOpensItsResultsOnceTheDemoNoticeIsClosed() {
        val menu = demoMenu()
        tapIcon(menu, R.string.search_by_voice)
        // In the demo, the voice icon first shows the demo-mode notice, and the speech request
        // starts only after its positive button is pressed.
        assertEquals(app.getString(R.string.demo_mode), dialog().requireViewById<TextView>(R.id.title).text.toString())
        dialog().requireViewById<View>(R.id.positive_button).performClick()

        // Taking the next started activity for result removes it from the queue, so a later call
        // sees only newer requests.
        val asked = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.action)
        shadowOf(menu).receiveResult(asked, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("lamp")))
        settle(menu)
        assertEquals(R.id.searchResultsFragment, navController(menu).currentDestination?.id)
        // The query reaches the results screen as its searchQuery argument.
        assertEquals("lamp", navController(menu).currentBackStackEntry?.arguments?.getString("searchQuery"))
    }

    @Test
    fun aPhotoWithNothingRecognisedSaysSoAndItsButtonRetakesThePhoto() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // A device starts ML Kit with the app (its provider); Robolectric doesn't, and an earlier test may have.
        MlKitContext.initializeIfNeeded(app)
        // FileProvider keeps each authority's roots statically: an earlier test's data folder goes.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        val menu = demoMenu()
        tapIcon(menu, R.string.search_by_photo)
        val camera = shadowOf(menu).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.action)
        // The camera writes its picture where the screen asked.
        val photo = IntentCompat.getParcelableExtra(camera, MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        // A blank 8 by 8 PNG is written to the Uri taken from EXTRA_OUTPUT, giving recognition a
        // picture with nothing in it.
        app.contentResolver.openOutputStream(photo)!!.use {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }
        // The result carries no data, because the picture is already at the output Uri.
        shadowOf(menu).receiveResult(camera, Activity.RESULT_OK, null)
        // Recognition finishes asynchronously, so the test waits for the dialog to show.
        await(menu, "the nothing recognised dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }

        assertEquals(app.getString(R.string.dialog_message_nothing_recognized), dialog().requireViewById<TextView>(R.id.body).text.toString())
        dialog().requireViewById<View>(R.id.negative_button).performClick()
        // The negative button starts a new camera capture.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(menu).nextStartedActivityForResult.intent.action)
    }
}
