package launcher

import com.evmevex.mfgq.app.MyApplication
import util.SpUtil

/**
 * The consent sheet's buttons on the launch screen. Kind 0 (agree): the choice is kept, the ads
 * start and the app goes on. Kind 1 (disagree): the app is left.
 */
class ActionCallback(private val activity: BaseLaunchActivity, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                SpUtil.mmkv?.encode(SpUtil.KEY_PRIVACY_AGREED, true)
                MyApplication.instance.initAds()
                activity.navigateNext()
            }
            else -> activity.finish()
        }
    }
}
