package callback

import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import mine.MineFragment
import util.SpUtil

/**
 * The Mine page's avatar picker result (the one [kind], 27): the picked image is kept as the
 * avatar and shown. A cancelled pick changes nothing.
 */
class AvatarPickCallback(private val fragment: MineFragment, private val kind: Int) : OnResultCallbackListener<LocalMedia> {

    override fun onResult(result: ArrayList<LocalMedia>) {
        val path = result.firstOrNull()?.availablePath ?: return
        SpUtil.mmkv?.encode(SpUtil.KEY_AVATAR, path)
        if (fragment.isAdded) Glide.with(fragment).load(path).into(fragment.mViewBinding.ivAvatar)
    }

    override fun onCancel() {
    }
}
