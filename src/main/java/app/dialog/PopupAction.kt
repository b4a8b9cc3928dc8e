/*
 * Maps an integer id to one deferred step of the ringtone flow. That step returns the
 * PlayViewModel, launches the check or retry write-settings task, shows a success toast, or opens
 * the system write-settings screen when permission is missing. WriteSettingsRequestTask passes ids
 * 1 and 2. WriteSettingsCheckTask uses 3 on success and 4 for its confirm dialog;
 * WriteSettingsRetryTask uses 5 and 6.
 */
package app.dialog

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.ToastHelper
import com.evmevex.mfgq.app.PlayViewModel
import kotlinx.coroutines.launch

class PopupAction(
    private val popup: PlayerPopup,
    private val actionId: Int
            ) : () -> Any {
                /**
                 * Id 0 returns the PlayViewModel and every other id returns Unit. Any id outside 0
                 * to 5, such as 6, takes the else branch, which behaves like id 4.
                 */
                override operator fun invoke(): Any {
                    return when (actionId) {
                        0 -> {
                            // The factory and the store owner both come from the application
                            // context, so the Application must implement ViewModelStoreOwner or
                            // the cast throws. The model is then kept in that application-wide
                            // store, not one tied to the popup.
                            val instance = ViewModelProvider.AndroidViewModelFactory.getInstance(
                                popup.popContext.getApplicationContext() as Application
                            )
                            ViewModelProvider(
                                popup.popContext.getApplicationContext() as ViewModelStoreOwner,
                                instance
                            ).get(PlayViewModel::class.java)
                        }
                        1 -> {
                            // launch returns at once. The task runs later in the popup's lifecycle
                            // scope and is cancelled along with that scope.
                            popup.lifecycleScope.launch(
                                block = { WriteSettingsCheckTask(popup).run() }
                            )
                            Unit
                        }
                        2 -> {
                            popup.lifecycleScope.launch(
                                block = { WriteSettingsRetryTask(popup).run() }
                            )
                            Unit
                        }
                        3 -> {
                            // Assumes popContext is an Activity; any other context makes this cast
                            // throw.
                            ToastHelper.show(popup.popContext as Activity, "设置电话铃声成功")
                            Unit
                        }
                        4 -> {
                            val context = popup.popContext
                            // The settings screen opens only while permission is still missing; if
                            // it is already granted, this action does nothing.
                            if (!Settings.System.canWrite(context)) {
                                val intent =
                                    Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
                                // The package: URI makes the settings screen show this app's own
                                // entry.
                                intent.setData(Uri.parse("package:" + context.getPackageName()))
                                // Intent.FLAG_ACTIVITY_NEW_TASK is needed when the
                                // context may not be an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                            Unit
                        }
                        5 -> {
                            ToastHelper.show(popup.popContext as Activity, "设置闹钟铃声成功")
                            Unit
                        }
                        else -> {
                            // Same steps as id 4; id 6 from WriteSettingsRetryTask reaches this
                            // branch.
                            val context = popup.popContext
                            if (!Settings.System.canWrite(context)) {
                                val intent =
                                    Intent("android.settings.action.MANAGE_WRITE_SETTINGS")
                                intent.setData(Uri.parse("package:" + context.getPackageName()))
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                context.startActivity(intent)
                            }
                            Unit
                        }
                    }
                }
            }
