/*
 * Runs the remote repository end to end over B360, an in-memory ExpressionVisitor, with every
 * mapper wired as AppComponent.createRequisitionRepository wires it. Each repository call builds a
 * query. B360 answers it from its lists by how the query is shaped and records it in `asked`, and
 * the tests read paging offsets from those records. Results reach the test as Result values, so a
 * query that B360 answers by throwing becomes a failed Result. The scope handed to
 * RequisitionServiceImpl is cancelled after each test.
 */
package com.sap.ariba.ibx.sarm.data.repository.requisition

import app.http.CaseInsensitiveHeaders
import app.player.base.UseCaseDependencies
import app.address.AddressDetails
import app.comments.CommentResult
import app.requisition.dto.CardStyles
import app.requisition.dto.RequisitionHeaderDto
import app.requisition3.RequisitionDataManagerFactory
import app.requisition4.RequisitionServiceHolder
import com.google.android.gms.internal.mlkit_vision_document_scanner.StringValues
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionCommentMetadata
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionEntity
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets
import com.sap.ariba.ibx.api.b360.data.requisition.service.RequisitionServiceImpl
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import common.JsonProcessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import java.math.BigDecimal
import kotlinx.serialization.json.Json
import lineitem.LineItem
import mappers.BillingDetailsMapper
import mappers.CommentMapper
import mappers.SessionBoundConverter
import mappers.SessionBoundMapper
import mappers.ShippingAddressMapper
import money.Money
import network.NetworkDataHolder
import odata.model.ServiceModel
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.ExpressionVisitor
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.query.RequestOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import provider.ManagerProviderHolder

/** The remote repository as AppComponent.createRequisitionRepository wires it, over the b360 service in memory. */
@RunWith(RobolectricTestRunner::class)
class RequisitionRemoteRepositoryTest {

    /**
     * The b360 service in memory: a read by key gives [header] (none: the read fails), a read along a
     * requisition's navigation gives [navigation] (its first entity when read by key), any other read the [requisitions]; lists are paged by each
     * query's $skip and $top and carry their inline count.
     */
    private class B360(
        private val requisitions: List<Entity>,
        private val header: Entity? = null,
        private val navigation: List<Entity> = emptyList(),
    ) : ExpressionVisitor {
        /**
         * Every query in arrival order. The tests read `single()` when one call was made and
         * `last()` after several.
         */
        val asked = mutableListOf<QueryBuilder>()

        /**
         * The branch order matters. A navigation read by key must be checked before a plain
         * navigation read, and both before a read by entity key, because a key alone means a
         * header read.
         */
        override fun evaluate(source: QueryBuilder, headers: CaseInsensitiveHeaders, options: RequestOptions): QueryResult {
            asked += source
            val rows = when {
                // One entity along the navigation, by its key.
                source.expression?.key != null -> return QueryResult(source, navigation.first())
                source.expression != null -> navigation
                // A header read with no header throws, so getRequisitionHeader fails as in the
                // first test.
                source.entityKey != null -> return QueryResult(source, header ?: throw IllegalStateException("no such requisition"))
                else -> requisitions
            }
            // Skips `top` rows, then takes `limit` rows, or all of them when no limit is set. For
            // 25 requisitions on page 2, top is 20, which leaves PR21 to PR25.
            val page = rows.drop(source.top ?: 0).take(source.limit ?: rows.size)
            // `count` is the full list's size and not the page's, so page 2 still reports 25
            // records.
            return QueryResult(source, EntityCollection(page.size).apply { page.forEach { add(it) }; count = rows.size.toLong() })
        }

        /**
         * The real service model, so the queries are built against the actual b360 metadata.
         */
        override fun getState(): ServiceModel = RequisitionServiceHolder.service
        override fun visitValue(data: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = Unit
        override fun visitNode(data: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = Unit
        override fun visitLeaf(data: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = Unit
    }

    /**
     * RequisitionServiceImpl runs in this scope, and its Job is the parent of everything the
     * service launches.
     */
    private val scope = CoroutineScope(Job())

    @After
    fun tearDown() = scope.cancel()

    /**
     * Only the requisition number is set, which is all the list and header checks read.
     */
    private fun requisition(number: String) = RequisitionEntity(true, RequisitionUIServiceEntitySets.requisitions, null).apply {
        setPropertyValue(RequisitionEntity.purchaseRequisitionProperty!!, StringValues.of(number))
    }

    /** The repository as AppComponent.createRequisitionRepository builds it, over [service]. */
    private fun repository(service: B360): RequisitionRemoteRepository {
        // The factory's service state is the metadata provider over the fake, so every query the
        // service makes reaches `evaluate`.
        val manager = RequisitionDataManagerFactory().apply { serviceState = MutableStateFlow(RequisitionMetadataProvider(service)) }
        val session = TaggedHolder(NetworkDataHolder().apply { baseUrl = "https://b360.example/" })
        // The constructor order is: cards mapper, requested-items converter, header mapper, and
        // requisition-items converter, the four kinds that RemoteRequisitionMappingTest exercises
        // one by one.
        return RequisitionRemoteRepository(
            RequisitionServiceImpl(scope, ManagerProviderHolder(manager)),
            SessionBoundMapper(session, 1),
            SessionBoundConverter(session, 0),
            SessionBoundMapper(session, 0),
            SessionBoundConverter(session, 1),
            JsonProcessor(23, session, Json),
            ShippingAddressMapper(6, Json),
            BillingDetailsMapper(21),
            CommentMapper(),
            UseCaseDependencies(Dispatchers.Default, Dispatchers.IO),
        )
    }

    @Test
    fun theSecondPageOfRequisitionsComesThroughItsBlockAndAFailedReadIsAFailedResult() = runBlocking {
        // Twenty-five requisitions fill page 1 and leave five for page 2. No header is given, so
        // header reads fail.
        val service = B360((1..25).map { requisition("PR$it") })
        val repository = repository(service)

        val page = repository.getRequisitionList(2).getOrThrow() as CardStyles
        // Page 2 skips the first twenty; the count is the server's total.
        assertEquals(20, service.asked.single().top)
        assertEquals((21..25).map { "PR$it" }, page.requisitions.map { it.purchaseRequisitionId })
        assertEquals(25, page.recordCount)
        assertEquals(2, page.pageNumber)

        // The failure comes from B360 throwing on a keyed read with no header. It arrives as a
        // Result rather than as an exception.
        assertTrue(repository.getRequisitionHeader(ID).isFailure)
    }

    @Test
    fun aRequisitionsHeaderAndItsSecondCommentPageAreRead() = runBlocking {
        // Seven comments, one more page than five can hold, so page 2 exists and is partial.
        val comments = (1..7).map { n ->
            RequisitionCommentMetadata(true, RequisitionUIServiceEntitySets.comments, null).apply {
                setPropertyValue(RequisitionCommentMetadata.commentString!!, StringValues.of("comment $n"))
            }
        }
        // The comments are the navigation list, and PR7 is the header.
        val service = B360(emptyList(), requisition("PR7"), comments)
        val repository = repository(service)

        assertEquals("PR7", (repository.getRequisitionHeader(ID).getOrThrow() as RequisitionHeaderDto).purchaseRequisitionId)
        // The header read comes first, so the comment query is the last one in `asked`.
        val result = repository.getRequisitionHeaderComments(ID, 2).getOrThrow() as CommentResult
        // Comments come five to a page: page 2 skips five and holds the last two of seven.
        assertEquals(5, service.asked.last().top)
        assertEquals(listOf("comment 6", "comment 7"), result.list.map { it.comment })
        // The count is the total of seven, not the two shown on this page.
        assertEquals(7, result.count)
        assertEquals(2, result.pageNumber)
    }

    @Test
    fun aLineItemsDetailsComeWithItsPriceAndTheRequestersAddress() = runBlocking {
        // A line item that sends its price, its currency, and the requester's name and address
        // JSON. It has no separate address entity.
        val item = RequisitionItemMetadata2(true, RequisitionUIServiceEntitySets.requisitionItems, null).apply {
            mapOf(
                RequisitionItemMetadata2.itemShortText to "Headset",
                RequisitionItemMetadata2.price to "83.99",
                RequisitionItemMetadata2.currency to "USD",
                RequisitionItemMetadata2.deliverToFullName to "Jane Brown",
                RequisitionItemMetadata2.deliveryAddressDetails to """{"line0":"Building 1","line1":"1 Main St","line2":"New York","line3":"USA"}""",
            ).forEach { (property, text) -> setPropertyValue(property!!, StringValues.of(text)) }
        }
        // With only a navigation list, the details read takes the keyed-navigation branch and gets
        // this item back whatever key is asked.
        val repository = repository(B360(emptyList(), navigation = listOf(item)))

        // One id serves as both the requisition and the line-item key, because B360 never compares
        // keys.
        val details = repository.getLineItemDetails(ID, ID).getOrThrow() as LineItem
        assertEquals("Headset", details.lineItemInfo.description)
        assertEquals(Money(BigDecimal("83.99"), "USD"), details.lineItemInfo.unitPrice)
        assertEquals("Jane Brown", details.requesterContact.name)
        // The address is read from the item's own JSON lines, in the same way
        // ShippingAddressMapper reads ship-to addresses.
        assertEquals(AddressDetails("Building 1", "1 Main St", "New York", "USA"), details.requesterContact.address)
    }

    private companion object {
        /**
         * A fixed id for every keyed read. B360 ignores its value.
         */
        const val ID = "9b2f6f4e-1c1a-4c1e-9d7a-1b2c3d4e5f60"
    }
}
