/*
 * Callback that takes an untyped value whose expected type depends on dialogType: type 0 expects a
 * DialogBuilder and sets its layout, size, corners and bind action; type 1 expects a Boolean
 * finish state and switches the finish and play controls; any other type expects a Long duration
 * and writes it as minutes and seconds. A value of any other type makes the cast throw
 * ClassCastException.
 */
package app.sing.lrc

import androidx.core.content.ContextCompat
import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.sing.LrcFullActivity
import app.dialog.DialogBindAction
import dialog.DialogBuilder

class LrcFullUpdater(val activity: LrcFullActivity, val dialogType: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (this.dialogType) {
            0 -> {
                val builder = value as DialogBuilder
                builder.layoutId = R.layout.dialog_file_permission
                builder.setWidthPercent(0.85f)
                builder.setCornerRadius(16f)
                // The builder's bind action is a DialogBindAction of type 3 for this activity.
                val bindAction = DialogBindAction(activity, 3)
                builder.bindAction = bindAction
            }
            1 -> {
                // 按完成状态切换按钮图标与文字
                val isSuccess = value as Boolean
                // True shows the download icon with the pause icon on the play button; false shows
                // the record-complete icon with the played icon.
                if (isSuccess) {
                    activity.mViewBinding.tvFinish.text = ""
                    activity.mViewBinding.imgFinish.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_download_music_img))

                    activity.mViewBinding.ivPlay.setImageResource(R.drawable.ic_record_pause_icon)
                    activity.mViewBinding.tvPlay.text = ""
                } else {
                    activity.mViewBinding.tvFinish.text = ""
                    activity.mViewBinding.imgFinish.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_record_complete))
                    activity.mViewBinding.ivPlay.setImageResource(R.drawable.ic_record_played_icon)
                    activity.mViewBinding.tvPlay.text = ""
                }
            }
            else -> {
                // 更新音源时间长短
                val timeLong = value as Long
                // The value is taken as milliseconds: 185000 gives 185 seconds, passed as 3
                // minutes and 5 seconds.
                activity.mViewBinding.tvTotalTime.text = String.format("", timeLong / 1000 / 60, timeLong / 1000 % 60)
            }
        }
    }
}
