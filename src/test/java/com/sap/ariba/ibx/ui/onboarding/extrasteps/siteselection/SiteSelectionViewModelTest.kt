/*
 * Drives SiteSelectionViewModel over the demo realms, with a RealmRepository that delegates to
 * DemoRealmSource and realm preferences backed by real SharedPreferences. The test checks several
 * things in order: that a selection is needed, that loading lists the sites and marks the default,
 * and that switching stores the chosen site. Last, it checks that a freshly built view model no
 * longer asks for a selection. Only the preferences field is shared between the two view models
 * built in the test, and it alone carries the choice from the first to the second.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps.siteselection

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.action.Logger2
import app.action.NamedAction
import app.errors.ErrorInterceptor
import app.player.base.UseCaseDependencies
import app.screen.ResultContentState
import com.sap.ariba.ibx.data.local.realm.AribaRealmPreferences
import com.sap.ariba.ibx.data.source.realm.DemoRealmSource
import com.sap.ariba.ibx.data.source.realm.RealmRepository
import com.sap.ariba.ibx.domain.usecase.realm.RealmOperationUseCase
import com.sap.ariba.ibx.domain.usecase.realm.RestoreRealmUseCase
import com.sap.ariba.ibx.domain.usecase.realm.SwitchRealmUseCase
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.RealmItem
import model.RealmLoading
import model.RealmUiData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The onboarding's site selection over the demo realms (six sites, Site2 the default). */
@RunWith(RobolectricTestRunner::class)
class SiteSelectionViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Mode 0 is Context.MODE_PRIVATE. The same instance goes to the view model and to
     * RestoreRealmUseCase, so whatever one writes, the other reads.
     */
    private val preferences = AribaRealmPreferences(context.getSharedPreferences("realm_selection", 0), Provider<Any> { false })

    /**
     * Builds a new view model and a new DemoRealmSource on each call, and reuses only the
     * preferences field.
     */
    private fun siteSelection(): SiteSelectionViewModel {
        val demo = DemoRealmSource()
        // Passes each RealmRepository call straight through to the demo source.
        val realms = object : RealmRepository {
            override suspend fun getRealmInfo() = demo.getRealmInfo()
            override suspend fun switchRealmTo(realmName: String) = demo.switchRealmTo(realmName)
            override suspend fun getChildRealm(prefixName: String) = demo.getChildRealm(prefixName)
            override suspend fun clearRealm() = demo.clearRealm()
        }
        val errors = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
        // Unconfined dispatchers start the use cases' coroutines on the calling thread.
        val deps = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
        return SiteSelectionViewModel(
            RealmOperationUseCase(realms, errors, deps, 1),
            SwitchRealmUseCase(realms, errors, deps),
            preferences,
            RestoreRealmUseCase(realms, preferences, errors, deps),
            object : Logger2 { override fun log(action: NamedAction) {} }
        )
    }

    @Test
    fun severalSitesAreListedWithTheDefaultChosenAndAChosenSiteIsKept() {
        val sites = siteSelection()
        // checkSiteSelectionNeed suspends, hence runBlocking. It reports true here because no site
        // has been stored in this test yet.
        assertTrue(runBlocking { sites.checkSiteSelectionNeed() })
        // This collector keeps a subscriber on uiState and is never cancelled.
        CoroutineScope(Dispatchers.Unconfined).launch { sites.uiState.collect {} }
        sites.loadRealms()
        // Runs the main looper's queued tasks so the load has finished before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The casts throw if loading did not end in a ResultContentState holding RealmUiData.
        val listed = ((sites.uiState.value as ResultContentState).data as RealmUiData).allAccessibleSites
        // Six sites, Site1 to Site6, in that order.
        assertEquals((1..6).map { "ExampleShopDemo-Site$it" }, listed.map { it.name })
        // Exactly one site is selected and exactly one is the default, and both are Site2.
        assertEquals(listOf("ExampleShopDemo-Site2"), listed.filter { it.selected }.map { it.name })
        assertEquals(listOf("ExampleShopDemo-Site2"), listed.filter { it.isDefault }.map { it.name })
        // Loading several sites sets the "isMultiRealm" flag in the shared preferences.
        assertTrue(preferences.preferences.getBoolean("isMultiRealm", false))

        // Only the item's name carries the choice; both flags are false.
        sites.setCurrentSite(RealmItem("ExampleShopDemo-Site4", selected = false, isDefault = false))
        shadowOf(Looper.getMainLooper()).idle()
        // Right after the switch, and with the looper drained, the switch result still reads
        // RealmLoading.
        assertEquals(RealmLoading, sites.switchResultFlow.value)
        // The switch writes the chosen site's name into the preferences.
        assertEquals("ExampleShopDemo-Site4", preferences.getActualRealmName())
        // The choice is remembered, so the next start skips the selection.
        assertFalse(runBlocking { siteSelection().checkSiteSelectionNeed() })
    }
}
