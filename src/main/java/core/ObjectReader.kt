package core

/**
 * The data service that the proxy classes' parcel readers build on a provider: the one class that
 * the generated service classes extend (dataservice.ObjectReader; app.core.DataHolder2 holds a
 * retyped copy of its query code among unrelated merged classes).
 */
typealias ObjectReader = dataservice.ObjectReader
