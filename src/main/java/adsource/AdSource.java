package adsource;

/** Where a full-screen ad slot's ads come from. */
public interface AdSource {
}
