package app.media.source

/**
 * Describes a media source that BasePlayer.replaceSource and withMediaSource take.
 */
interface SourceDescriptor
