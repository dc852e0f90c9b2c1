package odata.query

import app.http.CaseInsensitiveHeaders

/**
 * The entity writes of a data provider (create, update, delete): the online provider sends them
 * to the service. A data service hands its provider out under this type (ObjectReader.o()).
 */
interface DataOperations {
    fun createEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions)

    fun updateEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions)

    fun deleteEntity(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions)

    /** updateEntity, under the short name the remote services call. */
    fun d(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = updateEntity(entity, headers, options)

    /** createEntity, under the short name the remote services call. */
    fun f(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = createEntity(entity, headers, options)

    /** deleteEntity, under the short name the remote requisition source calls. */
    fun g(entity: Entity, headers: CaseInsensitiveHeaders, options: RequestOptions) = deleteEntity(entity, headers, options)
}
