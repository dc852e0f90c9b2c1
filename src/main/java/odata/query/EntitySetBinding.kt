/*
 * Creates a data context from the provider's state and document size.
 */
package odata.query

class EntitySetBinding(dataService: OnlineODataProvider) : DataContext(dataService.getState()) {

    init {
        documentSize = dataService.getDocumentSize()
    }
}
