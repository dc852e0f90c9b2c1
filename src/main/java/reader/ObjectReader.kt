package reader

/** The data service, under the name some proxy classes' parcel readers use. */
typealias ObjectReader = dataservice.ObjectReader
