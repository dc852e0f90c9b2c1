package com.bumptech.glide.load.engine.bitmap_recycle

/**
 * An entry that a key pool (BasePlayer.releaseBitmapToPool) can take back for reuse.
 */
interface BitmapPoolEntry {
    fun offer()
}
