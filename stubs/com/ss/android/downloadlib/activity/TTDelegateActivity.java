package com.ss.android.downloadlib.activity;

import android.app.Activity;

/** Stand-in for the GroMore SDK's download confirmation page (an outside ad service, not rebuilt). */
public class TTDelegateActivity extends Activity {
}
