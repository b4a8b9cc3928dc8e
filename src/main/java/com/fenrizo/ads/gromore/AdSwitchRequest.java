/*
 * Holds three Object slots whose meaning depends on kind, which is set by the constructor. As the
 * ad switch request, kind 0 holds the URL in first, the error in second and the query in third.
 * The AdCallback methods treat first as a GroMoreAdHolder, second as a Handler and third as a
 * runnable task, as passed to the four-argument constructor. Kind 5 builds a named list whose
 * toString prints each entry.
 */
package com.fenrizo.ads.gromore;

import android.os.Handler;

import com.bykv.vk.openvk.api.proto.ValueSet;

import app.ads.AdCallback;
import ad.config.AdConfigFactory;
import listener.AdListenerBase;
import app.media.AdListenerHub;
import app.ui.MultiHandler;

import java.util.Arrays;
import java.util.LinkedHashMap;

public final class AdSwitchRequest implements AdCallback {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public AdSwitchRequest() {
        this.kind = 1;
    }

    @Override
    public final void onLoadSuccess() {
        // On load, the holder task is posted with a 300 ms delay instead of running at once.
        final androidx.media3.common.util.AdTask runnable = (androidx.media3.common.util.AdTask) this.third;
        final GroMoreAdHolder holder = (GroMoreAdHolder) this.first;
        final androidx.constraintlayout.motion.widget.AdHolderTask task = new androidx.constraintlayout.motion.widget.AdHolderTask(holder, runnable, 20);
        ((Handler) this.second).postDelayed(task, 300L);
    }

    @Override
    public final boolean isReady() {
        // Ready while the holder has not been released.
        return !((GroMoreAdHolder) this.first).released;
    }

    @Override
    public final void onClosed() {
        final GroMoreAdHolder gromoreAd = (GroMoreAdHolder) this.first;
        // getClass() throws a NullPointerException when first is null, before any task is posted.
        gromoreAd.getClass();
        // After close, the holder task runs 5000 ms later on the same handler.
        final androidx.constraintlayout.helper.widget.AppTask task = new androidx.constraintlayout.helper.widget.AppTask(gromoreAd, 16);
        ((Handler) this.second).postDelayed(task, 5000L);
    }

    @Override
    public final void onFail() {
        ((GroMoreAdHolder) this.first).release();
    }

    /** Ends the request after a failure: the ad is released. */
    public final void complete() {
        onFail();
    }

    @Override
    public final void onCachedReady() {
        ((Runnable) this.third).run();
    }

    public boolean hasValues() {
        // Meaningful only when first holds a ValueSet; null or empty gives false.
        final ValueSet valueSet = (ValueSet) this.first;
        return valueSet != null && !valueSet.isEmpty();
    }

    @Override
    public String toString() {
        // Kind 5 prints name{v1, v2}, walking the chain from second's primary link. For example,
        // name "Ad" with entries 1 and int[]{2,3} prints Ad{1, [2, 3]}, because an array is run
        // through deepToString in a one-element wrapper and the outer brackets are cut off. Other
        // kinds fall back to Object.toString.
        switch (this.kind) {
            case 5:
                final StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.first);
                sb.append('{');
                MultiHandler multiHandler = (MultiHandler) ((MultiHandler) this.second).primary;
                String pattern = "";
                while (multiHandler != null) {
                    final Object object = multiHandler.secondary;
                    sb.append(pattern);
                    if (object != null && object.getClass().isArray()) {
                        final String value = Arrays.deepToString(new Object[] { object });
                        sb.append(value, 1, value.length() - 1);
                    }
                    else {
                        sb.append(object);
                    }
                    multiHandler = (MultiHandler) multiHandler.primary;
                    pattern = ", ";
                }
                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public AdSwitchRequest(final int kind, final Object first, final Object second, final Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public AdSwitchRequest(final String name) {
        this.kind = 5;
        // second and third start as the same empty node.
        final MultiHandler multiHandler = new MultiHandler(16);
        this.second = multiHandler;
        this.third = multiHandler;
        this.first = name;
    }

    public AdSwitchRequest(final AdListenerBase adListenerBase) {
        this.kind = 3;
        final Object defaultProvider = null;
        this.third = new AdListenerHub(new AdConfigFactory(8), 27);
        this.second = defaultProvider;
        this.first = adListenerBase;
    }

    public AdSwitchRequest(final String url, final LinkedHashMap query, final String error) {
        this.kind = 0;
        this.first = url;
        this.third = query;
        this.second = error;
    }
}
