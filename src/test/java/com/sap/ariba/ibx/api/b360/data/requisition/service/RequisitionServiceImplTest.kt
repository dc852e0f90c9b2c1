/*
 * Drives RequisitionServiceImpl through a ManagerProviderHolder whose factory's service state
 * wraps an AnsweringProvider. AnsweringProvider is an ExpressionVisitor that records every
 * QueryBuilder it evaluates and returns a preset answer. Each test sets the answer, calls one
 * fetch method, then checks the single recorded query's entity set, key, navigation property or
 * paging text. The visitor's other callbacks fail the test if they are reached, so only query
 * evaluation may take place.
 */
package com.sap.ariba.ibx.api.b360.data.requisition.service

import app.http.CaseInsensitiveHeaders
import app.requisition3.RequisitionDataManagerFactory
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.EntitySets
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionEntity
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionItemMetadata2
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataProvider
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionMetadataRegistry
import com.sap.ariba.ibx.api.b360.data.requisition.metadata.api.RequisitionUIServiceEntitySets
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import odata.model.ServiceModel
import odata.query.DataValue
import odata.query.Entity
import odata.query.EntityCollection
import odata.query.ExpressionVisitor
import odata.query.GuidValue
import odata.query.QueryBuilder
import odata.query.QueryResult
import odata.query.RequestOptions
import odata.support.StringUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import provider.ManagerProviderHolder

/**
 * The requisition service's reads, through its data service, to the provider the data service
 * hands them to; the provider here keeps each query and gives the answer it was told to.
 */
class RequisitionServiceImplTest {
    private class AnsweringProvider : ExpressionVisitor {
        val queries = ArrayList<QueryBuilder>()
        var answer: DataValue? = null

        /**
         * Each query is recorded before answering, so queries keeps call order. The answer is
         * returned as it is, whatever entity type it holds.
         */
        override fun evaluate(source: QueryBuilder, headers: CaseInsensitiveHeaders, options: RequestOptions): QueryResult {
            queries.add(source)
            return QueryResult(source, answer)
        }

        /**
         * fail() returns Nothing, so these overrides fit any declared return type, and reaching
         * any of them ends the test.
         */
        override fun visitValue(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        override fun visitNode(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        override fun visitLeaf(data: Entity?, headers: CaseInsensitiveHeaders, options: RequestOptions) = fail()

        /**
         * Returns the shared registry metadata, the same model the entity classes are built on.
         */
        override fun getState(): ServiceModel = RequisitionMetadataRegistry.metadata
    }

    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val provider = AnsweringProvider()
    private val service = RequisitionServiceImpl(
        scope,
        ManagerProviderHolder(RequisitionDataManagerFactory().apply {
            serviceState = MutableStateFlow(RequisitionMetadataProvider(provider))
        })
    )
    /**
     * A textual GUID. The service is given this text, and keyText turns it into the expected key.
     */
    private val reqId = "0f8fad5b-d9cb-469f-a165-70867728950e"

    @After
    fun stopCollecting() = scope.cancel()

    /**
     * Builds the expected key through the entity's own query builder from the same GUID, so the
     * comparison does not depend on how the key is formatted. The !! throws if the text is not a
     * valid UUID.
     */
    private fun keyText(id: String) =
        RequisitionEntity.buildReqIdQuery(GuidValue().apply { value = StringUtils.toUuid(id)!! }).toString()

    @Test
    fun theHeaderIsReadByTheRequisitionsGuidKeyAndAnotherAnswerIsRefused() {
        val header = RequisitionEntity(true, RequisitionUIServiceEntitySets.requisitions, null)
        provider.answer = header

        assertSame(header, service.fetchRequisitionHeader(reqId))
        val query = provider.queries.single()
        assertSame(EntitySets.requisitions, query.entitySet)
        assertEquals(keyText(reqId), query.key.toString())

        // An item entity given as the header answer has to make the fetch fail. runCatching
        // catches whatever is thrown.
        provider.answer = RequisitionItemMetadata2(true, RequisitionUIServiceEntitySets.requisitionItems, null)
        assertFalse(runCatching { service.fetchRequisitionHeader(reqId) }.isSuccess)
    }

    @Test
    fun lineItemsAreReadAlongTheRequisitionsLineItems() {
        val items = EntityCollection(2)
        // Two item entities: the result has to equal them as a list, in the same order.
        repeat(2) { items.add(RequisitionItemMetadata2(true, RequisitionUIServiceEntitySets.requisitionItems, null)) }
        provider.answer = items

        val lineItems = service.fetchLineItems(reqId)

        assertEquals(items.toList(), lineItems)
        val query = provider.queries.single()
        assertEquals(keyText(reqId), query.key.toString())
        // The query goes through the requisition key and then navigates lineItemsProperty.
        assertSame(RequisitionEntity.lineItemsProperty, query.expression!!.property)
    }

    @Test
    fun headerCommentsArePagedFiveAtATimeFromTheCallersSkip() {
        // An empty collection is enough here, since only the query is checked.
        provider.answer = EntityCollection(0)

        // The first argument 10 is the skip and the page size stays 5, giving $top=5&$skip=10.
        service.fetchHeaderComments(10, reqId)

        val query = provider.queries.single()
        assertSame(RequisitionEntity.commentsProperty, query.expression!!.property)
        assertTrue(query.toString(), query.toString().contains("\$top=5&\$skip=10"))
    }
}
