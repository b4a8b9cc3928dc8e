/*
 * Marker interface with no methods, letting result holders such as ActivationOutcome be passed as
 * one common type.
 */
package com.fenrizo.ads.gromore;

public interface Outcome {
}
