package com.bykv.vk.openvk.api.proto;

/** Stand-in for the GroMore SDK's key/value bundle. */
public interface ValueSet {
    boolean isEmpty();
}
