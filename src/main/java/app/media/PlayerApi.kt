/*
 * Declares the playback controls a player exposes: position, duration and play state, seeking
 * within or across media items, and command checks.
 */
package app.media

/**
 * The playback commands a player takes.
 */
interface PlayerApi {
    fun getContentDuration(): Long
    fun isPlaying(): Boolean
    fun seekBack()
    fun seekTo(positionMs: Long)
    fun seekTo(mediaItemIndex: Int, positionMs: Long)
    fun seekForward()
    fun play()
    fun pause()
    fun seekToPreviousMediaItem()
    fun isCommandAvailable(command: Int): Boolean
    fun seekToNextMediaItem()
    fun seekToStart()
}
