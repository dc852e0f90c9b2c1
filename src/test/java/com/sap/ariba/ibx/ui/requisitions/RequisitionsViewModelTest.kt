/*
 * Builds the requisitions tab's view model over a local requisition source, a real local cart and
 * a session holding the demo user with a chosen persona, then checks the tabs, toolbar and rows it
 * publishes. Each test first appends requisitions to the source's in-memory lists, then calls
 * refresh or loadToApproveList, idles the main looper and reads uiState. All use cases share one
 * pair of Unconfined dispatchers and an error interceptor that drops errors, so loading runs on
 * the test thread.
 */
package com.sap.ariba.ibx.ui.requisitions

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
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.data.dto.user.UserFactory
import com.sap.ariba.ibx.data.source.requisition.RequisitionLocalSource
import com.sap.ariba.ibx.domain.usecase.MultiSourceUseCase
import com.sap.ariba.ibx.domain.usecase.ObserveCartUseCase
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.user.Persona
import common.AppDataSource
import idgen.DefaultCartIdGenerator
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json
import listitems.RequisitionListItem
import listitems.SectionHeaderItem
import listitems.ToApproveListItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import toolbar.CartContent

/** The requisitions tab's view model over the demo sources, built as the view-model switch builds it. */
@RunWith(RobolectricTestRunner::class)
class RequisitionsViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * JUnit builds a new test instance for each test, so the items a test appends to this source's
     * lists never reach another test.
     */
    private val requisitions = RequisitionLocalSource(AppDataSource(context, Json { ignoreUnknownKeys = true }))
    private val interceptor = object : ErrorInterceptor { override fun onError(error: Throwable) {} }
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)

    /**
     * Noon on the 15th in the system time zone, as epoch milliseconds in a string; it sits far
     * from either month boundary. For example, millis(2026, 12) falls under the header "Dec 2026".
     */
    private fun millis(year: Int, month: Int) =
        LocalDateTime.of(year, month, 15, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli().toString()

    /**
     * The persona decides what the tab offers: with BUYER the only tab is My requisitions, and
     * with APPROVER the to-approve list is loaded.
     */
    private fun requisitionsOf(persona: Persona, cart: LocalCartManager): RequisitionsViewModel {
        val session = UserSessionState().apply { updateUser(UserFactory.createDemoUser(), UserRights(persona, true)) }
        return RequisitionsViewModel(
            cart,
            MultiSourceUseCase(dependencies, requisitions, interceptor),
            RequisitionUseCase(requisitions, interceptor, dependencies, 3),
            object : Logger2 { override fun log(action: NamedAction) {} },
            ObserveCartUseCase(cart, dependencies, interceptor, 0),
            session
        )
    }

    private fun cart(): LocalCartManager {
        // WorkManager may be initialized only once per process, so it is initialized only if no
        // earlier test did it.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
        return LocalCartManager(TaskScheduler(WorkManager.getInstance(context)), DefaultCartIdGenerator())
    }

    @Test
    fun aBuyerSeesTheirRequisitionsUnderMonthHeadersWithoutTheOpenCart() {
        // The newest requisition and the only one with a product line; it becomes the open cart
        // below.
        val open = RequisitionItem(requisitionID = "PR3", name = "Open cart", timeUpdated = millis(2026, 12), productSet = listOf(ProductLineItem()))
        requisitions.requisitions += listOf(
            RequisitionItem(requisitionID = "PR1", name = "Desk lamps", timeUpdated = millis(2026, 11)),
            RequisitionItem(requisitionID = "PR2", name = "Monitors", timeUpdated = millis(2026, 12)),
            open
        )
        // Marking PR3 as the loaded cart makes the toolbar badge count its one product and keeps
        // it out of the list.
        val cart = cart().apply { setState(CartLoaded(open)) }
        val tab = requisitionsOf(Persona.BUYER, cart)

        tab.refresh()
        shadowOf(Looper.getMainLooper()).idle()

        val screen = tab.uiState.value
        // A buyer gets the single My requisitions tab.
        assertEquals(listOf(RequisitionTabs.MY_REQUISITIONS), screen.tabs)
        // The toolbar's cart badge counts the open cart's products.
        assertEquals(CartContent(1), screen.toolbarState.actionIcons.first())
        val rows = ((screen.contentState as ResultContentState).data as RequisitionsUiData).uiModels
        // Newest month first: Dec 2026 holds PR2 and Nov 2026 holds PR1. PR3 is also in December
        // but is left out as the open cart. Each requisition row is mapped to its id so that
        // headers and ids compare in one list.
        assertEquals(
            listOf(SectionHeaderItem("Dec 2026"), "PR2", SectionHeaderItem("Nov 2026"), "PR1"),
            rows.map { if (it is RequisitionListItem) it.requisition.requisitionID else it }
        )
    }

    @Test
    fun anApproverSeesTheSubmittedRequisitionsToApprove() {
        // Added with SUBMITTED status, the status the to-approve list is expected to show.
        requisitions.toApproveRequisitions += RequisitionItem(requisitionID = "PR5", name = "Laptops", status = RequisitionStatus.SUBMITTED)
        val tab = requisitionsOf(Persona.APPROVER, cart())

        tab.loadToApproveList(1)
        shadowOf(Looper.getMainLooper()).idle()

        val rows = ((tab.uiState.value.contentState as ResultContentState).data as RequisitionsUiData).uiModels
        // The cast fails on any other row type, so the list must hold PR5 alone, with no section
        // header.
        assertEquals(listOf("PR5"), rows.map { (it as ToApproveListItem).requisition.requisitionID })
    }
}
