package utils

import android.view.View
import com.blankj.utilcode.util.SizeUtils

/** View helpers that the bindings call. */
object ViewUtils {

    /** Makes [view] a square of [dp] density-independent pixels. */
    @JvmStatic
    fun setSizeDp(view: View, dp: Float) {
        val px = SizeUtils.dp2px(dp)
        view.layoutParams = view.layoutParams.apply {
            width = px
            height = px
        }
    }
}
