package media

/** The player's audio attributes (Media3). */
typealias AudioSettings = androidx.media3.common.AudioAttributes
