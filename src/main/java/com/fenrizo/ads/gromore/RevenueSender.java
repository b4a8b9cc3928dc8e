package com.fenrizo.ads.gromore;

import network.ApiFactory;

/** Sends realtime revenue records to the backend's collector. */
public final class RevenueSender implements RevenueReporter {

    public static final GroMoreCollectorApi collector =
            (GroMoreCollectorApi) ApiFactory.create(GroMoreCollectorApi.class);
}
