package events;

/** Marks an ad event listener. */
public interface EventListener {
}
