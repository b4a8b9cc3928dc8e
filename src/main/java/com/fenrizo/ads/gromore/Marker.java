/*
 * Empty final class; it declares no fields or methods.
 */
package com.fenrizo.ads.gromore;

public final class Marker {
}
