package com.fenrizo.ads.gromore;

import java.util.ArrayList;

/** The queue of realtime revenue uploads still to send. */
public interface PendingStore {
    void add(RetryState job);

    void remove(RetryState job);

    void discard(RetryState job);

    void setRetryCount(RetryState job, int retryCount);

    ArrayList getAll();
}
