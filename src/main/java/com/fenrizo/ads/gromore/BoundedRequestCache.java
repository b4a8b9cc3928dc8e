/*
 * Keeps a capped collection whose type depends on kind: a list of retry jobs (kind 1, limit 20), a
 * string map (kind 2, limit starting at 0 and growing only through putWeighted), or an
 * insertion-ordered string set (any other kind, limit 256). The PendingStore methods cast store to
 * the list, so they work only on kind 1 instances. add drops any job with the same cacheKey,
 * appends the new one and evicts from the front past the limit, and those methods lock on the
 * instance.
 */
package com.fenrizo.ads.gromore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;

/**
 * 有界缓存辅助类
 * 用于控制重试队列/请求ID集合的容量
 */
public final class BoundedRequestCache implements PendingStore {

    public final Object store;
    public int limit;

    public BoundedRequestCache(int kind) {
        switch (kind) {
            case 1:
                this.store = new ArrayList<RetryState>();
                this.limit = Math.max(1, 20);
                break;
            case 2:
                this.store = new LinkedHashMap<String, String>();
                break;
            default:
                this.store = new LinkedHashSet<String>();
                this.limit = Math.max(1, 256);
                break;
        }
    }

    /**
     * Map kind only. The first put for a key stores the request id and raises limit by weight; a
     * repeated key changes nothing, so each key's weight counts once.
     */
    public static void putWeighted(BoundedRequestCache bucket, String key, int weight, String requestId) {
        Map<String, String> map = ((LinkedHashMap<String, String>) bucket.store);
        if (!map.containsKey(key)) {
            map.put(key, requestId);
            bucket.limit += weight;
        }
    }

    @Override
    public synchronized void setRetryCount(RetryState job, int retryCount) {
        String summary = job.cacheKey();
        int index = -1;
        ArrayList<RetryState> list = (ArrayList<RetryState>) this.store;
        for (int i = 0; i < list.size(); i++) {
            RetryState candidate = list.get(i);
            if (summary.equals(candidate.cacheKey())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            list.get(index).attempts = Math.max(0, retryCount);
        }
    }

    public void removeByKey(String summary) {
        ArrayList<RetryState> list = (ArrayList<RetryState>) this.store;
        // Walks from the end so that removing an element does not shift the ones still to be
        // checked.
        for (int i = list.size() - 1; i >= 0; --i) {
            if (summary.equals(list.get(i).cacheKey())) {
                list.remove(i);
            }
        }
    }

    @Override
    public synchronized void remove(RetryState job) {
        this.removeByKey(job.cacheKey());
    }

    @Override
    public synchronized void discard(RetryState job) {
        this.remove(job);
    }

    @Override
    public synchronized void add(RetryState job) {
        // Removing older entries with the same key first keeps at most one job per key and moves
        // the new one to the tail.
        this.removeByKey(job.cacheKey());

        ArrayList<RetryState> list = (ArrayList<RetryState>) this.store;
        list.add(job);
        // The oldest entry sits at index 0, so with limit 20 the 21st distinct job pushes out the
        // first one.
        while (list.size() > this.limit) {
            list.remove(0);
        }
    }

    @Override
    public synchronized ArrayList getAll() {
        // Returns a copy made under the lock, so callers can iterate it while other threads add or
        // remove jobs.
        return new ArrayList<RetryState>((ArrayList<RetryState>) store);
    }
}
