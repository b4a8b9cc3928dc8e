package com.byazt.qa;

/**
 * Stand-in for the ad SDK's value suppliers (an outside ad service, not rebuilt). The SDK is not
 * here, so none of its values exist: each supplier gives null.
 */
public final class DataRepository {
    private DataRepository() {
    }

    public static Object supplyValue0() {
        return null;
    }

    public static Object supplyValue1() {
        return null;
    }

    public static Object supplyValue2() {
        return null;
    }

    public static Object supplyValue3() {
        return null;
    }

    public static Object supplyValue4() {
        return null;
    }

    public static Object supplyValue5() {
        return null;
    }

    public static Object supplyValue6() {
        return null;
    }

    public static Object supplyValue7() {
        return null;
    }

    public static Object supplyValue8() {
        return null;
    }

    public static Object supplyValue9() {
        return null;
    }

    public static Object supplyValue10() {
        return null;
    }

    public static Object supplyValue11() {
        return null;
    }

    public static Object supplyValue12() {
        return null;
    }

    public static Object supplyValue13() {
        return null;
    }

    public static Object supplyValue14() {
        return null;
    }

    public static Object supplyValue15() {
        return null;
    }
}
