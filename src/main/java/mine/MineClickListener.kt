/*
 * Routes clicks on the profile page's rows by mode. Modes 0 and 1 open the agreement page with a
 * title and a bundled HTML asset, mode 2 shows the contact string as a toast, mode 3 opens
 * feedback, and mode 4 shows a fixed toast. Any other mode starts the avatar flow. That flow picks
 * the media permissions for the running Android version, shows a rationale and requests them, with
 * a MineAction in mode 1 as the success handler.
 */
package mine

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Toast

import androidx.room.AppFactory

import app.ui.MultiHandler
import permission.PermissionHelper
import app.permission.PermissionRequest

import com.evmevex.mfgq.R
import com.evmevex.mfgq.module.activty.mine.FeedbackActivity
import com.evmevex.mfgq.web.AgreementActivity

class MineClickListener(
    val fragment: MineFragment,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val context = fragment.requireActivity()
                val intent = Intent(context, AgreementActivity::class.java)
                // The agreement activity is given its title and asset file through these two
                // extras.
                intent.putExtra("extra_page_title", "隐私协议")
                intent.putExtra("extra_asset_path", "index.html")
                context.startActivity(intent)
            }
            1 -> {
                val context = fragment.requireActivity()
                val intent = Intent(context, AgreementActivity::class.java)
                intent.putExtra("extra_page_title", "用户协议")
                intent.putExtra("extra_asset_path", "user_agreement.html")
                context.startActivity(intent)
            }
            2 -> {
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.mine_contact_value), Toast.LENGTH_SHORT).show()
            }
            3 -> {
                MultiHandler.openActivity(MultiHandler(fragment.requireActivity()), FeedbackActivity::class.java)
            }
            4 -> {
                Toast.makeText(fragment.requireContext(), "当前已是最新版本", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Avatar: ask for gallery access, then open the image picker
                val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Android 13 and later use the granular image permission, and older versions
                    // need the storage read and write pair.
                    listOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    listOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
                val denied = AppFactory(17)
                val success = MineAction(fragment, 1)
                PermissionHelper.showRationale(fragment.requireActivity(), permissions, "需要相册权限才能选择头像")
                val request = PermissionRequest(fragment.activity)
                request.addAllUnique(permissions)
                // The denied and success handlers are passed as function references, together with
                // the fragment.
                request.requestPermissions(PermissionRequest(denied::invoke, fragment, success::invoke))
            }
        }
    }
}
