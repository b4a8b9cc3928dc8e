package com.byazt.az;

import android.net.ConnectivityManager;

/**
 * Stand-in for the ad SDK's network callback (an outside ad service, not rebuilt): a plain
 * ConnectivityManager.NetworkCallback that keeps the platform's default no-op callbacks.
 */
public class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
}
