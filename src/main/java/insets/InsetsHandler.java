package insets;

/** Marks what keeps a panel clear of the system bars. */
public interface InsetsHandler {
}
