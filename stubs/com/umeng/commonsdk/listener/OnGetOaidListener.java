package com.umeng.commonsdk.listener;

/** Stand-in for Umeng's OAID callback interface (Umeng is an outside analytics SDK). */
public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
