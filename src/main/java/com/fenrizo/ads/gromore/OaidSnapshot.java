/*
 * Mutable pair of an OAID and an enabled flag. The copy constructor gives a separate instance with
 * the same two values.
 */
package com.fenrizo.ads.gromore;

public final class OaidSnapshot {
    public String oaid;
    public boolean enabled;

    public OaidSnapshot(OaidSnapshot snapshot) {
        this.oaid = snapshot.oaid;
        this.enabled = snapshot.enabled;
    }

    public OaidSnapshot() {
    }
}
