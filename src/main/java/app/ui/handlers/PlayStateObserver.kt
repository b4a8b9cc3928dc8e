/*
 * Responds to each playing-state change from LiveData by swapping the play button icon. It also
 * starts the cover's rotation animation while playing and clears it otherwise.
 */
package app.ui.handlers

import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.evmevex.mfgq.R

class PlayStateObserver(
    private val playButton: ImageView,
    private val playerBar: BottomPlayerBar,
    private val coverImage: ImageView
    ) : Observer<Boolean> {

    override fun onChanged(isPlaying: Boolean) {
        val iconRes = if (isPlaying) R.drawable.ic_played_icon else R.drawable.ic_pause_icon1
        playButton.setImageResource(iconRes)
        with(playerBar) {
            coverImage.apply {
                if (isPlaying) {
                    // Each true value loads a new animation and starts it, so a repeated true
                    // restarts the rotation from the beginning.
                    startAnimation(AnimationUtils.loadAnimation(context, R.anim.cover_rotation))
                } else {
                    clearAnimation()
                }
            }
        }
    }
}
