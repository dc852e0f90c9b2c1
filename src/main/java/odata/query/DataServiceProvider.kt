package odata.query

import app.http.CaseInsensitiveHeaders

/** The batch and link operations of a data provider (the online provider sends them to the service). */
interface DataServiceProvider {
    fun executeBatch(batch: ChangeRequestBatch, headers: CaseInsensitiveHeaders, options: RequestOptions)

    fun executeChangeSet(changeSet: ChangeSet)

    fun updateLinksForAssociation(entity: Entity, navigationProperty: Property2, targetEntity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions)
}
