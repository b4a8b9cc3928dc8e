/*
 * Gson TypeToken that keeps the List<RevenueRecord> element type for generic serialization.
 */
package com.fenrizo.ads.gromore;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class RevenueTypeToken extends TypeToken<List<RevenueRecord>> {
    public RevenueTypeToken() {}
}
