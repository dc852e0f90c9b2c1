package app.core

/** The data service, under the name some proxy classes' parcel readers use. */
typealias ObjectReader = dataservice.ObjectReader

typealias EntityDecoder = dataservice.ObjectReader
