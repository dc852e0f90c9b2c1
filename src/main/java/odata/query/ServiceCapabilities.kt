package odata.query

/** What the service's transport supports (the method-tunnelling header and its methods): NameResolution. */
typealias ServiceCapabilities = NameResolution
