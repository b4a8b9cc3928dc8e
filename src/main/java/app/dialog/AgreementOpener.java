/*
 * Opens an agreement page when run as a Kotlin no-argument callback. The constructor stores the
 * dialog builder and a mode. invoke() gets the builder's activity and starts AgreementActivity
 * from it, passing a page title and an asset file name as extras. Mode 0 opens the user agreement
 * page; any other value opens the privacy page.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import dialog.DialogBuilder;

import com.evmevex.mfgq.web.AgreementActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// 打开用户协议或隐私协议页面
public final class AgreementOpener implements Function0<Unit> {
    public final int mode; // 0=用户协议, 其他=隐私协议
    public final DialogBuilder fragment;

    public AgreementOpener(DialogBuilder fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public Unit invoke() {
        switch (mode) {
            case 0:
                final Context ctx0 = fragment.requireActivity();
                final Intent intent0 = new Intent(ctx0, AgreementActivity.class);
                intent0.putExtra("extra_page_title", "用户协议");
                intent0.putExtra("extra_asset_path", "user_agreement.html");
                ctx0.startActivity(intent0);
                return Unit.INSTANCE;
            default:
                // Every non-zero mode comes here, negative values included, so the privacy page is
                // the fallback.
                final Context ctx1 = fragment.requireActivity();
                final Intent intent1 = new Intent(ctx1, AgreementActivity.class);
                intent1.putExtra("extra_page_title", "隐私协议");
                intent1.putExtra("extra_asset_path", "index.html");
                ctx1.startActivity(intent1);
                return Unit.INSTANCE;
        }
    }
}
