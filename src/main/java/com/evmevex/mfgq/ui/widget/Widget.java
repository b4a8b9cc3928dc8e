/*
 * Declares an empty final class with no fields or methods.
 */
package com.evmevex.mfgq.ui.widget;

public final class Widget {
}
