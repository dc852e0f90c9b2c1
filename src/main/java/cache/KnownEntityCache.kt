package cache

/** The data service under the name some generated proxy classes' parcel readers use. */
typealias KnownEntityCache = dataservice.ObjectReader
