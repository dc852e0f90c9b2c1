package provider

/** The metadata-only provider under the name some generated proxy classes' parcel readers use. */
typealias ProviderBuilder = holder.MetadataBuilder
