package com.fenrizo.ads.gromore;

/**
 * Empty marker; ActivationDependencies implements it.
 */
public interface SwitchMarker {
}
