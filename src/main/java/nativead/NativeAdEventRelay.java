package nativead;

/** Relays a native ad's events to its item; kind 7 is a native ad, 8 a splash one. */
public class NativeAdEventRelay {
    public final Object item;
    public final int kind;

    public NativeAdEventRelay(Object item, int kind) {
        this.item = item;
        this.kind = kind;
    }
}
