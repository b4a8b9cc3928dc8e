package app.playback

/** A registered listener for the end of an ad video's playback. */
class PlaybackListener(@JvmField val target: Target) {
    /** What hears that playback finished. */
    fun interface Target {
        fun onPlaybackFinished()
    }
}
