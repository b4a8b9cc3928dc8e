package com.qq.e.ads.nativ;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: a native ad's data. */
public interface NativeUnifiedADData {
}
