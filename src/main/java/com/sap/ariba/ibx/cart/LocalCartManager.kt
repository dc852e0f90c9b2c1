/*
 * Keeps a local cart as observable state and adds items optimistically, before the server confirms
 * them. An AddItem dispatch puts the product and its mandatory products into the cart, marked
 * SYNCING under a fresh transaction id. It records the request as pending and, if nothing is in
 * flight, enqueues an AddItemToCart task for the oldest pending request. MergeFromRemote and
 * ErrorFromRemote dispatches settle one transaction and send the next pending one, so requests go
 * out one at a time in the order they were added. Attachment updates replace the loaded
 * requisition directly.
 */
package com.sap.ariba.ibx.cart

import idgen.CartIdGenerator
import cartbackend.CartBackend
import cartstate.CartLoaded
import cartstate.CartState
import cartaction.ClearCartAction
import cartstate.DemoCartState
import com.google.android.gms.internal.mlkit_vision_common.LocalCartAction
import com.sap.ariba.ibx.data.dto.attachment.AttachmentItem
import com.sap.ariba.ibx.data.dto.mandatoryProduct.toProductLineItem
import com.sap.ariba.ibx.data.dto.products.SyncState
import com.sap.ariba.ibx.data.dto.requisition.RequisitionItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.tasks.AddItemToCart
import app.tasks.TaskScheduler

class LocalCartManager(
    private val scheduledTask: TaskScheduler,
    private val cartIdGenerator: CartIdGenerator,
) {
    /**
     * Mutable cart state, visible to the whole module; it starts as DemoCartState until an item is
     * added or a requisition is set.
     */
    internal val stateFlow = MutableStateFlow<CartState>(DemoCartState)
    val state: StateFlow<CartState> = stateFlow

    /**
     * Requests not yet settled, keyed by transaction id; mutableMapOf keeps insertion order, so
     * the first entry is always the oldest request.
     */
    private val pendingRequests = mutableMapOf<String, AddItem>()

    /**
     * True from the moment a task is enqueued until no request is pending, so at most one add
     * request is in flight at a time.
     */
    private val isSyncingFlow = MutableStateFlow(value = false)
    val isSyncing: StateFlow<Boolean> = isSyncingFlow

    /**
     * Keeps the cart for [backend]: the cart held so far belongs to the previous one, so the state
     * goes back to DemoCartState, on which the menu reads the open draft again.
     */
    fun switchBackend(backend: CartBackend) = setState(DemoCartState)

    /**
     * Replaces the whole state without touching the pending requests or the syncing flag.
     */
    fun setState(state: CartState) {
        stateFlow.value = state
    }

    fun dispatch(action: LocalCartAction) {

        // Sends the oldest pending request; callers must make sure pendingRequests is not empty,
        // because first() throws on an empty list.
        fun sync() {
            val firstPending = pendingRequests.toList().first()
            val (id, action) = firstPending
            val lastCartState = stateFlow.value as? CartLoaded
            // The requisition id is read from the loaded cart at send time, so later requests
            // target the requisition the server returned for earlier ones; without a loaded cart
            // the fallback value is sent.
            val addItemTask = AddItemToCart(
                requisitionId = lastCartState?.requisitionItem?.requisitionID ?: "",
                productId = action.productItem.productID,
                quantity = action.productItem.minimumQuantity,
                transactionId = id
            )
            scheduledTask.enqueueTask(addItemTask)
        }

        when (action) {
            // Drops all pending requests and returns to the demo cart; a later MergeFromRemote for
            // a dropped transaction is then ignored by its pending check.
            ClearCartAction -> {
                pendingRequests.clear()
                isSyncingFlow.value = false
                stateFlow.value = DemoCartState
            }
            is AddItem -> {
                // One id per add; the product and all its mandatory products share it, so a
                // failure removes them together.
                val transactionId = cartIdGenerator.nextId()
                pendingRequests[transactionId] = action

                val productItem = action.productItem
                val lastCartState = stateFlow.value
                // Line items show at once, marked SYNCING and tagged with the transaction id so
                // that a later merge or error can find them.
                val productLineItem = productItem.toProductLineItem().copy(
                    syncState = SyncState.SYNCING,
                    transactionId = transactionId,
                )

                val productMandatoryItems = if (productItem.mandatoryProducts.isNotEmpty()) {
                    productItem.mandatoryProducts.map { product ->
                        product.toProductLineItem(SyncState.SYNCING, transactionId)
                    }
                } else listOf()

                val combinedItems = listOf(productLineItem) + productMandatoryItems

                when (lastCartState) {
                    is CartLoaded -> {
                        val lastRequisitionItem = lastCartState.requisitionItem
                        val productSet = lastRequisitionItem.productSet
                        // New items go after the existing ones, keeping the cart order stable.
                        val productsWithNewItem = productSet + combinedItems
                        val newRequisitionItem = lastRequisitionItem.copy(
                            productSet = productsWithNewItem
                        )
                        stateFlow.value = CartLoaded(newRequisitionItem)
                    }
                    else -> {
                        // No cart is loaded yet, so a new requisition is started, named after the
                        // first product added.
                        val requisitionItem = RequisitionItem(
                            name = productItem.title,
                            productSet = combinedItems,
                        )
                        stateFlow.value = CartLoaded(requisitionItem)
                    }
                }

                // If a request is already in flight, this one only waits in pendingRequests and is
                // sent once the earlier ones settle.
                if (!isSyncingFlow.value) {
                    isSyncingFlow.value = true
                    sync()
                }
            }

            is MergeFromRemote -> {
                // Answers for unknown or already settled transactions are ignored.
                if (action.transactionId !in pendingRequests) return
                // Copy all of the items from the server requisition, but retain our local modifications
                // to our current pending requests.
                val stateFlow = stateFlow.value
                val cartLoaded = stateFlow as? CartLoaded
                val transactionId = action.transactionId
                // Example: local cart [A settled, B SYNCING t1, C SYNCING t2] and a merge for t1
                // with remote [A, B] gives [A, B, C]; B comes from the server copy, C is kept
                // because t2 is still pending, and any settled local item missing from the remote
                // set is dropped.
                val ourProducts = cartLoaded?.requisitionItem?.productSet?.filter { item ->
                    item.syncState == SyncState.SYNCING && item.transactionId != transactionId
                } ?: emptyList()
                val remoteRequisition = action.requisitionItem
                val productSetFromRemote = remoteRequisition.productSet
                val productSetMerged = productSetFromRemote + ourProducts
                val updatedRequisition = remoteRequisition.copy(productSet = productSetMerged)
                setState(CartLoaded(updatedRequisition))
                // The settled request is removed only after the state is updated; the next pending
                // one, if any, is then sent.
                pendingRequests.remove(action.transactionId)

                if (pendingRequests.isEmpty()) {
                    isSyncingFlow.value = false
                } else {
                    sync()
                }
            }

            is ErrorFromRemote -> {
                val stateFlow = stateFlow.value
                val cartLoaded = stateFlow as? CartLoaded
                cartLoaded?.requisitionItem?.let { requisitionItem ->
                    val productSet = requisitionItem.productSet
                    val transactionId = action.transactionId
                    // Rolls back every line item of the failed transaction, the product and its
                    // mandatory products alike; with no loaded cart the state is left as it is.
                    val updatedProductSet = productSet.filterNot { it.transactionId == transactionId }

                    val newRequisitionItem = requisitionItem.copy(
                        productSet = updatedProductSet
                    )
                    // The this. qualifier is needed because the local val above shadows the
                    // stateFlow property.
                    this.stateFlow.value = CartLoaded(newRequisitionItem)
                }
                // The failed request is dropped, and the queue moves on to the next pending
                // request, or syncing stops when none is left.
                pendingRequests.remove(action.transactionId)

                if (pendingRequests.isEmpty()) {
                    isSyncingFlow.value = false
                } else {
                    sync()
                }
            }
        }
    }

    /** [updateRequisition] with the attachments given as any list. */
    fun updateRequisition(requisitionItem: RequisitionItem, updatedAttachmentSet: List<AttachmentItem>) =
        updateRequisition(requisitionItem, ArrayList(updatedAttachmentSet))

    fun updateRequisition(
        requisitionItem: RequisitionItem,
        updatedAttachmentSet: ArrayList<AttachmentItem>
    ) {

        // The attachment count is derived from the list size, so both fields agree; the result is
        // set as CartLoaded whatever the previous state was.
        val updatedRequisition = requisitionItem.copy(
            attachmentSet = updatedAttachmentSet.toList(),
            attachmentCount = updatedAttachmentSet.size,
        )
        setState(CartLoaded(updatedRequisition))
    }

    /**
     * Swaps the attachment whose id matches for its uploaded version, keeping list order; with no
     * loaded cart nothing happens, and with no match the list is stored unchanged.
     */
    fun replaceSuccessUploadedAttachment(attachmentId: String, uploadedAttachment: AttachmentItem) {
        val stateFlow = stateFlow.value
        val cartLoaded = stateFlow as? CartLoaded
        cartLoaded?.requisitionItem?.let { requisitionItem ->
            val attachmentSet = requisitionItem.attachmentSet

            // Ten is only the initial capacity; the list grows to any size.
            val updatedAttachmentSet = ArrayList<AttachmentItem>(10)

            attachmentSet.map { attachment ->
                if (attachment.attachmentId == attachmentId) {
                    updatedAttachmentSet.add(uploadedAttachment)
                } else {
                    updatedAttachmentSet.add(attachment)
                }
            }

            updateRequisition(requisitionItem, updatedAttachmentSet)
        }
    }
}
