/*
 * Runs the application's background work under Robolectric with the real component graph. It
 * covers cart sync, the draft fetch, attachment uploads and downloads over an intercepted HTTP
 * client, the delayed attachment clean-up, the screenshot block, and the reset on sign-out. Each
 * test gets its own WorkManager, with a clock shifted by later and a scheduler that only collects
 * delayed runnables. passTime moves the clock and runs those runnables, so delays pass without
 * real waiting. await polls a condition while idling the main looper for up to ten seconds, then
 * asserts it.
 */
package com.sap.ariba.ibx.task

import android.net.Uri
import android.os.Looper
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.Clock
import androidx.work.Configuration
import androidx.work.RunnableScheduler
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.action.Logger2
import app.attachment3.AttachmentUploadManager
import app.attachment3.UploadAttachmentItem
import app.errors.ErrorInterceptor
import app.flow2.ConditionalInvoker
import app.persona.UserSessionState
import app.screenshot2.PendingTask
import app.tasks.CleanAttachmentAction
import app.tasks.DisableScreenShotAction
import app.tasks.ScheduledTaskKey
import app.tasks.TaskScheduler
import cartstate.CartEmpty
import cartstate.CartLoaded
import cartstate.DemoCartState
import com.sap.ariba.ibx.AppComponent
import com.sap.ariba.ibx.SAPAribaApplication
import com.sap.ariba.ibx.attachment.AttachmentDownloadState
import com.sap.ariba.ibx.attachment.AttachmentUploadState
import com.sap.ariba.ibx.cart.AddItem
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.securestore.SecureStore
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.global.di.AppServicesModule
import com.sap.ariba.ibx.global.settings.AppPreferences
import com.sap.ariba.ibx.global.settings.AppPreferencesImpl
import com.sap.ariba.ibx.onboarding.AribaOnboardingTask
import com.sap.cloud.mobile.fiori.attachment.AttachmentItem2
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import common.AppDataSource
import java.io.File
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import network.NetworkDataHolder
import odata.ODataManagerProvider
import okhttp3.HttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The background tasks as the program starts them: through the singleton component's cart, attachment manager and
 * task scheduler, on a WorkManager that builds its workers through the application's worker factory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SAPAribaApplication::class)
class BackgroundTasksTest {
    private val app = ApplicationProvider.getApplicationContext<SAPAribaApplication>()
    private val graph = app.generatedComponent() as AppComponent
    /**
     * Getters, so each use asks the graph's provider again; the casts are needed because get() is
     * untyped.
     */
    private val cart get() = graph.localCartManagerProvider.get() as LocalCartManager
    private val scheduler get() = graph.taskSchedulerProvider.get() as TaskScheduler
    private val attachments get() = graph.attachmentUploadManagerProvider.get() as AttachmentUploadManager
    private val demoSource get() = graph.requisitionLocalSourceProvider.get() as RequisitionLocalSource

    /** How far the test has moved WorkManager's clock, and the checks WorkManager waits to run, for the delayed tasks. */
    private var later = 0L
    private val waiting = CopyOnWriteArrayList<Runnable>()
    /**
     * Method and URL of every request the interceptor sees, in arrival order. It is written under
     * a lock because the calls come from worker threads.
     */
    private val sent = mutableListOf<String>()

    /**
     * Workers come from the application's own worker factory, so they are built with the graph's
     * dependencies. The clock adds later to real time, so WorkManager sees delays elapse once
     * passTime moves it.
     */
    @Before
    fun ownWorkManager() {
        // A WorkManager of this test's own: one that an earlier test made reads a database Robolectric has closed.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, Configuration.Builder()
            .setWorkerFactory(app.workManagerConfiguration.workerFactory)
            .setClock(object : Clock { override fun currentTimeMillis() = System.currentTimeMillis() + later })
            .setRunnableScheduler(object : RunnableScheduler {
                // Delayed checks are kept instead of run. cancel removes them again, so a
                // cancelled task never fires in passTime.
                override fun scheduleWithDelay(delayInMillis: Long, runnable: Runnable) { waiting += runnable }
                override fun cancel(runnable: Runnable) { waiting -= runnable }
            })
            .build()))
    }

    @After
    fun dropWorkManager() {
        // Clears the delegate so the next test does not reach this instance.
        WorkManagerImpl.setDelegate(null)
        // FileProvider keeps each authority's roots statically: this test's data folder goes with it.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /**
     * Polls every 20 ms and idles the main looper each time so main-thread posts make progress.
     * After 10 000 ms the final assertTrue fails with the given label.
     */
    private fun await(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(what, condition())
    }

    /**
     * Example: passTime of 9 minutes adds 540 000 ms to later, then runs each collected runnable
     * once. Each one is removed before it runs, and iterating a copy lets a run add new entries
     * without upsetting the loop.
     */
    private fun passTime(time: Duration) {
        later += time.toMillis()
        waiting.toList().forEach { waiting -= it; it.run() }
    }

    /**
     * Blocks on the future for the states of all work under one unique name.
     */
    private fun states(uniqueName: String) = scheduler.workManager.getWorkInfosForUniqueWork(uniqueName).get().map { it.state }

    /**
     * The cart and draft tests switch this flag on first; the draft test later sets it back to
     * false to make the fetch fail.
     */
    private fun demo() {
        (graph.conditionalInvokerProvider.get() as ConditionalInvoker).flagState.value = true
    }

    /** The session's host answers every call to its attachment endpoints with [answer]. */
    private fun serve(answer: (HttpUrl) -> Pair<Int, String>) {
        (graph.networkDataHolderProvider.get() as NetworkDataHolder).apply {
            hostUrl = "localhost"
            okHttpClient = OkHttpClient.Builder().addInterceptor { chain ->
                val request = chain.request()
                // Recorded before answering, so refused calls are counted too.
                synchronized(sent) { sent += "${request.method} ${request.url}" }
                val (code, body) = answer(request.url)
                // The interceptor never calls proceed, so no network is touched. Every body is
                // sent as JSON with the code chosen by answer.
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(code).message("")
                    .body(body.toResponseBody("application/json".toMediaType())).build()
            }.build()
        }
    }

    /** As the checkout's attachment cell queues a picked file: a pending attachment of the draft, and its upload. */
    private fun upload(uploadId: String, picked: File, mimeType: String) {
        // The cart holds draft PR7 with the attachment under its upload id; the upload's outcome
        // later replaces that id or removes the attachment.
        cart.setState(CartLoaded(RequisitionItem(requisitionID = "PR7", attachmentSet = listOf(AttachmentItem(uploadId, picked.name, mimeType)))))
        attachments.uploadState.value = AttachmentUploadState.START_TO_UPLOAD
        // The queue item ties the draft, the upload id and the picked file's uri, name and type
        // together; uploadFirstItem starts with the head of the queue.
        attachments.uploadQueue.add(UploadAttachmentItem("PR7", uploadId, AttachmentItem2().apply {
            dataUri = Uri.fromFile(picked)
            headline = picked.name
            this.mimeType = mimeType
        }))
        attachments.uploadFirstItem()
    }

    /**
     * Ids of the attachments in the cart's draft; this fails if the cart is not CartLoaded.
     */
    private val draftAttachments get() = (cart.state.value as CartLoaded).requisitionItem.attachmentSet.map { it.attachmentId }

    @Test
    fun anAddedProductGoesIntoTheDraftInTheBackgroundAndARefusedAddLeavesTheCart() {
        demo()
        // Products from the app's bundled data; unknown JSON keys are ignored.
        val products = AppDataSource(app, Json { ignoreUnknownKeys = true }).loadProducts()
        cart.dispatch(AddItem(products.first { it.productID == "product002" }))
        // isSyncing turning false marks the background add as done.
        await("the add is merged") { !cart.isSyncing.value }
        val draft = (cart.state.value as CartLoaded).requisitionItem
        // The add went into the single demo requisition.
        assertEquals(demoSource.requisitions.single().requisitionID, draft.requisitionID)
        assertEquals(listOf("product002"), draft.productSet.map { it.productID })

        // The draft is gone on the service's side: the next product's add fails and its line leaves the cart.
        demoSource.requisitions.clear()
        cart.dispatch(AddItem(products.first { it.productID == "product003" }))
        await("the failed add is dropped") { !cart.isSyncing.value }
        // Only product002 remains: the refused line for product003 was removed.
        assertEquals(listOf("product002"), (cart.state.value as CartLoaded).requisitionItem.productSet.map { it.productID })
    }

    @Test
    fun theOpenDraftBecomesTheCartWithoutOneTheCartIsEmptyAndAFailedFetchResetsIt() {
        demo()
        // A COMPOSING requisition is the one expected to become the cart's draft.
        demoSource.requisitions += RequisitionItem(requisitionID = "PR7", status = RequisitionStatus.COMPOSING)
        // ScheduledTaskKey queues the draft fetch, which runs as the unique work
        // fetchLastOpenRequisition.
        scheduler.enqueueTask(ScheduledTaskKey)
        await("the draft is loaded") { (cart.state.value as? CartLoaded)?.requisitionItem?.requisitionID == "PR7" }

        demoSource.requisitions.clear()
        scheduler.enqueueTask(ScheduledTaskKey)
        // With no requisition the cart becomes CartEmpty.
        await("no draft") { cart.state.value == CartEmpty }

        // Signed in, with no service to answer: the fetch fails and the cart goes back to its first state.
        (graph.conditionalInvokerProvider.get() as ConditionalInvoker).flagState.value = false
        scheduler.enqueueTask(ScheduledTaskKey)
        await("the fetch failed") { WorkInfo.State.FAILED in states("fetchLastOpenRequisition") }
        // After the failed fetch the cart is back to DemoCartState.
        assertEquals(DemoCartState, cart.state.value)
    }

    @Test
    fun aPickedFileIsCopiedSentAndKeptUnderTheServicesId() {
        // Every call succeeds and returns attachment id A9.
        serve { 200 to """{"attachmentId":"A9"}""" }
        upload("u1", File(app.filesDir, "note.txt").apply { writeText("hello") }, "text/plain")
        await("uploaded") { attachments.uploadState.value == AttachmentUploadState.FINISHED_UPLOAD }

        // Exactly one POST to the draft's attachments endpoint; the realm value is not checked.
        assertTrue(sent.toString(), sent.single().startsWith("POST https://localhost/requisition_attachments/v1/requisitions/PR7/attachments?realm="))
        // The local copy is kept under cacheDir as <requisition>/<service id>_<name>, here
        // PR7/A9_note.txt.
        assertEquals("hello", File(app.cacheDir, "PR7/A9_note.txt").readText())
        // The draft's attachment now carries A9 in place of u1.
        assertEquals(listOf("A9"), draftAttachments)
    }

    @Test
    fun aRefusedUploadOrAnImageThatKeepsItsMetadataLeavesTheDraft() {
        // Every call is refused with 403.
        serve { 403 to "" }
        upload("u1", File(app.filesDir, "note.txt").apply { writeText("hello") }, "text/plain")
        // A refused upload still ends in FINISHED_UPLOAD.
        await("refused") { attachments.uploadState.value == AttachmentUploadState.FINISHED_UPLOAD }
        assertEquals(1, sent.size)
        // No copy is kept under the upload id, and the attachment leaves the draft.
        assertFalse(File(app.cacheDir, "PR7/u1_note.txt").exists())
        assertEquals(emptyList<String>(), draftAttachments)

        // Not an image after all: its location data can't be removed, so it is never sent.
        upload("u2", File(app.filesDir, "scan.png").apply { writeText("not an image") }, "image/png")
        await("dropped") { draftAttachments.isEmpty() }
        // Still one request: the false png was dropped before any call was made.
        assertEquals(1, sent.size)
        assertFalse(File(app.cacheDir, "PR7/u2_scan.png").exists())
    }

    @Test
    fun theDraftsAttachmentsAreDownloadedAndOpenThroughTheAttachmentProvider() {
        // Only A1 is served; any other path gets 404.
        serve { url -> if (url.encodedPath.endsWith("/A1")) 200 to "quote" else 404 to "" }
        val quote = AttachmentItem("A1", "quote.pdf", "application/pdf")
        val lost = AttachmentItem("A2", "lost.pdf", "application/pdf")
        // A name whose .. segments lead out of PR7's folder.
        val outside = AttachmentItem("A3", "x/../../outside.pdf", "application/pdf")
        attachments.queueAttachments("PR7", listOf(quote, lost, outside))
        await("downloaded") { attachments.downloadState.value == AttachmentDownloadState.FINISHED_DOWNLOAD }

        // A 404 leaves A2 not downloaded, while the download run as a whole still finishes.
        assertTrue(attachments.isAttachmentDownloaded("PR7", quote))
        assertFalse(attachments.isAttachmentDownloaded("PR7", lost))
        // A name that leads out of the requisition's folder is not fetched.
        assertEquals(2, sent.size)
        // createUiItem returns a content uri that the FileProvider maps back to the cached file.
        val uri = attachments.fileManager.createUiItem("PR7", quote).dataUri
        assertEquals("quote", app.contentResolver.openInputStream(uri)!!.reader().readText())
    }

    @Test
    fun aRequisitionsAttachmentsAreCleanedTenMinutesAfterTheCheckoutIsLeft() {
        // PR7 holds one cached file; PR8 is a second folder that must survive the clean-up.
        val pr7 = File(app.cacheDir, "PR7").apply { mkdirs(); resolve("A1_quote.pdf").writeText("q") }
        val pr8 = File(app.cacheDir, "PR8").apply { mkdirs() }
        scheduler.enqueueTask(CleanAttachmentAction("PR7"))
        // The clean-up is delayed, so it appears as a collected runnable instead of running.
        await("the clean-up waits") { waiting.isNotEmpty() }
        // Nine of the ten minutes: the folder is still there.
        passTime(Duration.ofMinutes(9))
        assertTrue(pr7.exists())

        // The tenth minute crosses the delay. The worker then runs in the background, so the check
        // polls.
        passTime(Duration.ofMinutes(1))
        await("cleaned") { !pr7.exists() }
        assertTrue(pr8.exists())
    }

    private val preferences get() = graph.appPreferencesProvider.get() as AppPreferences
    /**
     * Reads the raw stored flag, which counts as true when absent.
     */
    private fun screenshotsAllowed() = (preferences as AppPreferencesImpl).preferences.getBoolean("screenshotEnabled", true)

    @Test
    fun screenshotsAllowedInTheSettingsAreBlockedAnHourLaterAndAtOnceWhenSwitchedOff() {
        preferences.setScreenShotEnabled(true)
        // Queues the block for an hour ahead.
        scheduler.enqueueTask(DisableScreenShotAction)
        await("the block waits") { waiting.isNotEmpty() }
        passTime(Duration.ofMinutes(30))
        // Allowed again half an hour on: the block still comes an hour after the first.
        scheduler.enqueueTask(DisableScreenShotAction)
        // Thirty more minutes reach an hour after the first request, and the block runs.
        passTime(Duration.ofMinutes(30))
        await("blocked again") { !screenshotsAllowed() }

        preferences.setScreenShotEnabled(true)
        scheduler.enqueueTask(DisableScreenShotAction)
        // Cancelling the pending block applies it at once rather than dropping it.
        scheduler.cancelTask(DisableScreenShotAction)
        await("blocked at once") { !screenshotsAllowed() }
    }

    @Test
    fun aResetBlocksScreenshotsAgainAndEmptiesTheSecureStoreAndTheAttachmentCache() {
        preferences.setScreenShotEnabled(true)
        val leftOver = File(app.cacheDir, "PR7").apply { mkdirs(); resolve("A1_quote.pdf").writeText("q") }
        // The secure store's keys, as the flows set them up at the start; the signed-in session's schema is stored there.
        EncryptionUtil.appContext = app
        val store = graph.secureStoreProvider.get() as SecureStore
        // A stored schema, so the reset's emptying of the store can be seen.
        store.write(arrayListOf("schema"))
        assertEquals(listOf("schema"), store.read())
        // The onboarding task as the extra steps' injection builds it; the flows call its reset on sign-out.
        val onboarding = with(graph) {
            AribaOnboardingTask(
                app, networkDataHolderProvider.get() as NetworkDataHolder, oDataManagerProvider.get() as ODataManagerProvider,
                loggerProvider.get() as Logger2, userSessionProvider.get() as UserSessionState, preferences,
                pendingTaskProvider.get() as PendingTask, scheduler, coroutineScopeProvider.get() as CoroutineScope,
                RestoreRealmUseCase(
                    realmRepositoryProvider.get() as RealmRepository, realmPreferencesProvider.get() as AribaRealmPreferences,
                    errorInterceptorProvider.get() as ErrorInterceptor, AppServicesModule.provideCoroutineScope(globalModule)
                ),
                secureStoreProvider.get() as SecureStore
            )
        }
        // The reset must block screenshots, empty the attachment cache and clear the secure store.
        // The first two happen in the background, so they are polled.
        onboarding.resetSession()

        await("screenshots blocked") { !screenshotsAllowed() }
        await("cache emptied") { !leftOver.exists() }
        // read() returns null once the store has been emptied.
        assertEquals(null, store.read())
    }
}
