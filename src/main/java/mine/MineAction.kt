/*
 * Acts as a no-argument function whose mode picks one of two jobs: mode 0 builds the playlist
 * adapter from the fragment's view model, and any other mode opens a single-image gallery picker
 * whose result goes to an avatar callback. MineFragment uses mode 0 as its lazy adapter
 * initializer. The avatar click path passes mode 1 as the success handler of its permission
 * request.
 */
package mine

import callback.AvatarPickCallback
import app.ui.handlers.AdMediaHandler
import app.ui.adapter.MinePlaylistAdapter

import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.fenrizo.ads.gromore.RetryErrorPredicate

class MineAction(
    val fragment: MineFragment,
    val mode: Int
) : () -> Any {

    /**
     * Returns Any because the two modes yield different things: the adapter, or Unit after
     * launching the picker.
     */
    override fun invoke(): Any {
        when (mode) {
            0 -> {
                val adapter =  MinePlaylistAdapter()
                // The list is set once here, when the adapter is created.
                adapter.setList(fragment.mViewModel.playlistList)
                adapter.setOnItemChildClickListener(RetryErrorPredicate())
                return adapter
            }
            else -> {
                // Opens the image picker in single-selection mode
                // Lazily created shared image engine
                if (AdMediaHandler.instance == null) {
                    // Double-checked locking lets concurrent callers create only one engine.
                    synchronized(AdMediaHandler::class.java) {
                        if (AdMediaHandler.instance == null) {
                            AdMediaHandler.instance = AdMediaHandler(0)
                        }
                    }
                }
                val callback = AvatarPickCallback(fragment, 27)
                // The library skips a rapid repeat tap, and it starts its own activity with the
                // fade-in exit animation.
                PictureSelector.create(fragment)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(AdMediaHandler.instance!!)
                    .setSelectionMode(SelectModeConfig.SINGLE)
                    .forResult(callback)
                return Unit
            }
        }
    }
}
