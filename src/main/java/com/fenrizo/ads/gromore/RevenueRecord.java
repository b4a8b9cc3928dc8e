package com.fenrizo.ads.gromore;

/**
 * Gson record for a pending realtime revenue payload; the field names are its JSON keys.
 *
 * <ul>
 *   <li>{@code a} 完整 HTTP 端点地址</li>
 *   <li>{@code b}、{@code c} 请求标识</li>
 *   <li>{@code d} 广告形式标识</li>
 *   <li>{@code e} 上报的具体内容</li>
 *   <li>{@code f} 当前重试次数</li>
 * </ul>
 */
public final class RevenueRecord {

    public String a;
    public String b;
    public String c;
    public String d;
    public GroMoreCollectorApi.RealtimeRevenueRequest e;
    public int f;

    /**
     * Copies a queued entry into the Gson record; f takes the entry's current attempt count.
     */
    public static RevenueRecord fromQueued(RetryState entry) {
        RevenueRecord record = new RevenueRecord();
        AdReport source = entry.source;
        record.a = source.endpoint;
        record.b = source.codeId;
        record.c = source.slotId;
        record.d = source.adType;
        record.e = source.payload;
        record.f = entry.attempts;
        return record;
    }

    /**
     * Key over b, c and d only, null as empty: b "1", c null, d "x" gives "1||x".
     */
    public final String buildKey() {
        return (b == null ? "" : b) + "|"
                + (c == null ? "" : c) + "|"
                + (d == null ? "" : d);
    }
}
