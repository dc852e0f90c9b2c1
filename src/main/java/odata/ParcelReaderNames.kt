package odata

/** The parcel readers' pieces under the names some generated proxy classes use. */
typealias EntityBuilder = odata.query.NamedElement
typealias RecordBuilder = odata.query.NamedElement
typealias Metadata = odata.query.ProxyDataProvider
typealias ModelSocket = odata.query.ProxyDataProvider
typealias DataContextBuilder = odata.query.ProxyDataProvider
