package com.qq.e.ads.splash;

/** Stand-in for the GDT (Tencent) ad SDK, an outside ad service that is not rebuilt: a splash ad. */
public class SplashAD {
}
