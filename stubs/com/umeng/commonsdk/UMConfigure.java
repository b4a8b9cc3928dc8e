package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

/**
 * Stand-in for Umeng's UMConfigure (an outside analytics SDK, not rebuilt): it records the
 * initialisation and answers the OAID request from a background thread. This machine has no OAID
 * service, so the answer is {@link #deviceOaid}, null unless a test sets one, after
 * {@link #answerDelayMs}.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    public static volatile String deviceOaid;
    public static volatile long answerDelayMs;
    public static volatile String initializedKey;
    public static volatile boolean policyGranted;

    private UMConfigure() {
    }

    public static void submitPolicyGrantResult(Context context, boolean granted) {
        policyGranted = granted;
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        if (!policyGranted) {
            throw new IllegalStateException("Umeng policy grant result not submitted.");
        }
        initializedKey = appKey;
    }

    public static void getOaid(Context context, final OnGetOaidListener listener) {
        final String oaid = deviceOaid;
        final long delay = answerDelayMs;
        new Thread(() -> {
            try {
                Thread.sleep(delay);
            } catch (InterruptedException ignored) {
            }
            listener.onGetOaid(oaid);
        }, "UMConfigure-oaid").start();
    }
}
