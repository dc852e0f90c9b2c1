package com.sap.ariba.ibx.data.source.requisition

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.errors.ErrorInterceptor
import app.flow2.ConditionalInvoker
import app.player.base.UseCaseDependencies
import cartstate.CartEmpty
import cartstate.CartLoaded
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType
import com.sap.ariba.ibx.data.dto.requisition.ApprovalFlow
import com.sap.ariba.ibx.data.dto.requisition.RequisitionDraft
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.domain.RejectError
import com.sap.ariba.ibx.domain.WithdrawRequisitionError
import com.sap.ariba.ibx.domain.usecase.DeleteRequisitionParams
import com.sap.ariba.ibx.domain.usecase.GetLastOpenRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.PageParams
import com.sap.ariba.ibx.domain.usecase.RequisitionIdParams
import com.sap.ariba.ibx.domain.usecase.RequisitionParams
import com.sap.ariba.ibx.domain.usecase.RequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveParams
import com.sap.ariba.ibx.domain.usecase.requisition.ApproveRejectRequisitionUseCase
import com.sap.ariba.ibx.domain.usecase.requisition.RejectParams
import common.AppDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import paging.AddressListResult

/** The requisition jobs in demo mode: the repository routes every call to the local source. */
@RunWith(RobolectricTestRunner::class)
class DemoRequisitionTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val json = Json { ignoreUnknownKeys = true }
    private val local = RequisitionLocalSource(AppDataSource(context, json))
    private val router = ConditionalInvoker().apply { flagState.value = true }
    // No remote call may happen in demo mode, so the remote side is the local source too.
    private val repository = RequisitionRepositoryImpl(local, local, router)
    private val reported = mutableListOf<Throwable>()
    private val interceptor = object : ErrorInterceptor {
        override fun onError(error: Throwable) { reported += error }
    }
    private val dependencies = UseCaseDependencies(Dispatchers.Unconfined, Dispatchers.Unconfined)
    private fun requisitionUseCase(kind: Int) = RequisitionUseCase(repository, interceptor, dependencies, kind)

    private fun details(id: String) = runBlocking {
        repository.setRequisitionType(id, RequisitionType.BUYER).getOrThrow()
    }

    @Test
    fun cartDraftIsSubmittedWithdrawnAndDeleted() = runBlocking {
        val lastOpen = GetLastOpenRequisitionUseCase(dependencies, repository, interceptor)
        assertEquals(CartEmpty, lastOpen().getOrThrow())

        // The cart: a draft with the product, then a second product on it.
        val id = repository.loadLineItems("product002", 2).getOrThrow()
        repository.searchItems(1, "product003", id).getOrThrow()
        val cart = (lastOpen().getOrThrow() as CartLoaded).requisitionItem
        assertEquals(id, cart.requisitionID)
        assertEquals(listOf("product002" to 2, "product003" to 1), cart.productSet.map { it.productID to it.quantity })
        val expectedTotal = cart.productSet.fold(java.math.BigDecimal.ZERO) { sum, line ->
            sum + line.price * java.math.BigDecimal(line.quantity)
        }
        assertEquals(0, expectedTotal.compareTo(cart.pricing.total))

        // Checkout: the draft goes for approval and its flow shows a pending approver.
        repository.submitRequisition(RequisitionDraft(id, 1, null, null, "Dock 4", "Laptops", "1", emptyList())).getOrThrow()
        assertEquals(RequisitionStatus.SUBMITTED, details(id).status)
        assertEquals("Laptops", details(id).name)
        val flow = requisitionUseCase(1)(RequisitionIdParams(id)).getOrThrow() as ApprovalFlow
        assertEquals(listOf("Complete", "In Progress", "Pending"), flow.approvalNodes.map { it.nodeStatus })

        // Withdraw brings it back to composing; delete removes it.
        requisitionUseCase(4)(RequisitionParams(id)).getOrThrow()
        assertEquals(RequisitionStatus.COMPOSING, details(id).status)
        requisitionUseCase(0)(DeleteRequisitionParams(details(id))).getOrThrow()
        assertEquals(CartEmpty, lastOpen().getOrThrow())

        // Withdrawing what is gone fails with the withdraw error, which the interceptor sees.
        val failure = requisitionUseCase(4)(RequisitionParams(id)).exceptionOrNull()
        assertTrue(failure is WithdrawRequisitionError)
        assertEquals(listOf(failure), reported)
    }

    @Test
    fun approverApprovesAndRejectsFromTheDemoList() = runBlocking {
        val bundled = json.decodeFromString<List<RequisitionItem>>(AppDataSource.readAssetText(context, "toapprove.json"))
        local.toApproveRequisitions.addAll(bundled + bundled.first().copy(requisitionID = "PR202"))
        @Suppress("UNCHECKED_CAST")
        val toApprove = requisitionUseCase(3)(PageParams(1)).getOrThrow() as AddressListResult<RequisitionItem>
        assertEquals(2, toApprove.items.size)
        val (first, second) = toApprove.items.map { it.requisitionID }

        ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 0)(ApproveParams(first, null)).getOrThrow()
        ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 1)(RejectParams(second, "Over budget")).getOrThrow()
        val statuses = local.toApproveRequisitions.associate { it.requisitionID to it.status }
        assertEquals(RequisitionStatus.APPROVED, statuses[first])
        assertEquals(RequisitionStatus.DENIED, statuses[second])
        val left = (requisitionUseCase(3)(PageParams(1)).getOrThrow() as AddressListResult<*>).items
        assertEquals(0, left.size)

        // An unknown requisition cannot be rejected.
        val failure = ApproveRejectRequisitionUseCase(repository, interceptor, dependencies, 1)(RejectParams("PR-none", "")).exceptionOrNull()
        assertEquals(RejectError, failure)
    }
}
