package config

/** The metadata-only provider under the names some generated proxy classes' parcel readers use. */
typealias ConfigBuilder = holder.MetadataBuilder
typealias DataContextConfig = holder.MetadataBuilder
