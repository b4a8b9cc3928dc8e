/*
 * Holds one shared AdListenerBase instance, created once with the argument 2.
 */
package app.constants;

import listener.AdListenerBase;

public interface Constants {
    AdListenerBase BINDING_FACTORY = new AdListenerBase(2);
}
