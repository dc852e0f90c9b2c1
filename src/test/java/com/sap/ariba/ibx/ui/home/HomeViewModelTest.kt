/*
 * Assembles HomeViewModel by hand over local sources and reads the sections it publishes. Those
 * sources are the bundled assets read through AppDataSource, a RequisitionLocalSource seeded with
 * one composing and one submitted requisition, and preferences whose demo provider returns true.
 * homeOf builds a fresh HomeDataManager and user session for a persona and calls
 * refreshForUserState. sections idles the main looper and unwraps the published
 * ResultContentState. The tests check which lists each persona gets and that the requisition held
 * by the cart is left out. They also check that a realm name written to shared preferences arrives
 * on realmChangeFlow.
 */
package com.sap.ariba.ibx.ui.home

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.persona.UserRights
import app.persona.UserSessionState
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import app.tasks.TaskScheduler
import cartstate.CartLoaded
import com.sap.ariba.ibx.cart.LocalCartManager
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.local.AribaSharedPreferences
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.catalog.CatalogLocalSource
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.usecase.CatalogUseCase
import com.sap.ariba.ibx.domain.usecase.GetRealmUseCase
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.ui.home.model.HomeDataManager
import com.sap.ariba.ibx.user.Persona
import com.sap.ariba.ibx.utils.RealmChanged
import com.sap.ariba.ibx.utils.RealmObserver
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import section.EmptyRequisitions
import section.KitItems
import section.PackageItems
import section.ProductItems
import section.RequisitionItems

/** The home screen's view model over the demo sources: what each persona's home shows. */
@RunWith(RobolectricTestRunner::class)
class HomeViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = Json { ignoreUnknownKeys = true }
    private val assets = AppDataSource(context, json)
    /**
     * The two lists hold the user's own requisitions and those waiting for approval; each persona
     * test expects one or both of them.
     */
    private val requisitions = RequisitionLocalSource(assets).apply {
        requisitions += RequisitionItem(requisitionID = "PR1", name = "Desk lamps", status = RequisitionStatus.COMPOSING)
        toApproveRequisitions += RequisitionItem(requisitionID = "PR2", name = "Laptops", status = RequisitionStatus.SUBMITTED)
    }
    /**
     * Returns true on every get; both preference classes receive this same provider.
     */
    private val demo = Provider<Any> { true }
    /**
     * AribaRealmPreferences reads this file, and the realm test writes actual_realm_name into it
     * directly.
     */
    private val realmPreferences = context.getSharedPreferences("realm", 0)
    private val preferences = AribaSharedPreferences(json, context.getSharedPreferences("home", 0), demo)
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    /**
     * Unconfined dispatchers run use case work in the calling thread up to its first suspension,
     * so results are ready without a test dispatcher.
     */
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private val logger = object : Logger2 { override fun log(action: NamedAction) {} }
    /**
     * One cart serves the whole test instance: the second test sets its state before building two
     * homes, and both see it.
     */
    private val cart = LocalCartManager(TaskScheduler(workManager()), DefaultCartIdGenerator())

    private fun workManager(): WorkManager {
        // WorkManager.initialize throws when called twice in a process, so the guard lets each
        // test instance reuse the one already set up.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        return WorkManager.getInstance(context)
    }

    private fun homeOf(persona: Persona): HomeViewModel {
        val catalog = CatalogLocalSource(preferences, assets)
        // Each home gets its own scope, which the realm observer and GetRealmUseCase share.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val manager = HomeDataManager(
            CatalogUseCase(catalog, interceptor, dependencies, 4),
            MultiSourceUseCase(catalog, interceptor, dependencies),
            MultiSourceUseCase(dependencies, requisitions, interceptor),
            RealmObserver(scope, GetRealmUseCase(AribaRealmPreferences(realmPreferences, demo), scope)),
            RequisitionUseCase(requisitions, interceptor, dependencies, 3),
        )
        // The persona enters only through the user rights; the user is the demo user in every
        // test.
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(persona, true)) }
        return HomeViewModel(manager, logger, session, cart).apply { refreshForUserState() }
    }

    private fun HomeViewModel.sections(): List<Any> {
        // Idling the main looper runs the work posted to it, so the content state is final before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails, rather than yielding an empty list, if the state is anything but a
        // result.
        return ((contentUiState.value as ResultContentState).data as HomeUiData).uiModels
    }

    @Test
    fun buyerAndApproverSeeEveryListTheirPersonaShows() {
        val sections = homeOf(Persona.BUYER_AND_APPROVER).sections()
        assertEquals(listOf("PR1"), (sections[0] as RequisitionItems).requisitions.map { it.requisitionID })
        assertEquals(listOf("PR2"), (sections[1] as PackageItems).requisitions.map { it.requisitionID })
        // The kits come from the bundled demo assets, not from the requisition source.
        assertEquals(listOf("PKG1", "PKG2"), (sections[2] as KitItems).kits.map { it.packageID })
        // The demo seeds the recently viewed products; the preview keeps their order.
        assertEquals(preferences.getRecentlyViewed(), (sections[3] as ProductItems).products.map { it.id })
    }

    @Test
    fun theRequisitionOpenAsTheCartIsNotListedAndAnApproverSeesNoOwnList() {
        cart.setState(CartLoaded(requisitions.requisitions.single()))
        // PR1 is the only own requisition and the cart holds it, so the buyer's own list is empty.
        assertEquals(EmptyRequisitions, homeOf(Persona.BUYER).sections().first())
        // The approver gets the empty own-list section, followed by the requisitions to approve.
        assertEquals(listOf(EmptyRequisitions, PackageItems(requisitions.toApproveRequisitions)), homeOf(Persona.APPROVER).sections())
    }

    @Test
    fun aSiteChangeReachesTheHomeAsARealmChange() {
        // The name is written before the home is built, so SiteA is the realm the observer starts
        // from.
        realmPreferences.edit().putString("actual_realm_name", "SiteA").commit()
        val home = homeOf(Persona.BUYER)
        val events = mutableListOf<Any?>()
        // Collection in an Unconfined scope starts at once, before the second write.
        val collection = CoroutineScope(Dispatchers.Unconfined).launch { home.realmChangeFlow.collect { events += it } }
        realmPreferences.edit().putString("actual_realm_name", "SiteB").commit()
        shadowOf(Looper.getMainLooper()).idle()
        // The change yields exactly one event naming both realms; the starting value yields none.
        assertEquals(listOf(RealmChanged("SiteA", "SiteB")), events)
        // Cancelling stops the collector so it does not outlive the test.
        collection.cancel()
    }
}
